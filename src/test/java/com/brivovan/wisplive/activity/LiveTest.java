/*
 * Drives the live-channel screens under Robolectric the way a remote control does. clickCategory
 * opens the home screen, finds the category whose ChannelGroup type matches and presses OK on it.
 * openLive then builds a LiveActivity from the intent that click started and waits for its pager
 * to have pages. The helpers pager, currentGrid, rows and tabs turn what the screen shows into
 * plain strings, while click and nextTab send key presses, so each test asserts only on visible
 * text and on started intents. PlayTest and PlayControlsTest reuse these static helpers, which is
 * why they are package-visible.
 */
package com.brivovan.wisplive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import android.widget.ListAdapter;

import com.brivovan.nktvlib.ui.NKGridView;
import com.brivovan.stubs.ReplacementServer;
import com.brivovan.wisplive.R;
import com.brivovan.wisplive.ScreenTest;
import com.brivovan.wisplive.Waits;
import com.brivovan.wisplive.config.ChannelGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveTest extends ScreenTest {

    @Before
    public void setUp() {
        // These screens are tested with wifi off, while PlayControlsTest and PlayerPanelTest turn
        // it on in their own setUp.
        Waits.wifi(false);
    }

    /** Opens home, clicks the category of the type and opens the screen it starts. */
    static Intent clickCategory(int type) {
        MainActivity home = Robolectric.setupActivity(MainActivity_.class);
        NKGridView cats = (NKGridView) home.findViewById(R.id.catGridView);
        // The category adapter fills only after home has loaded. Without this wait the loop below
        // could see zero items and end in the "no category" error even though the category exists.
        Waits.until("categories", () -> cats.getAdapter().getCount() > 0);
        ListAdapter adapter = cats.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((ChannelGroup) adapter.getItem(i)).getType() == type) {
                // The item is selected first, then idle time passes before the key pair, so the
                // grid has settled on it when OK arrives; DOWN then UP makes a whole press.
                cats.setSelection(i);
                Waits.idle(100);
                cats.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
                cats.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
                // Returns the intent the click started, or null if the press started nothing;
                // callers read its component and extras.
                return shadowOf(home).getNextStartedActivity();
            }
        }
        // Reached only when no item in the filled adapter has the type, for example a type that no
        // category carries.
        throw new AssertionError("no category " + type);
    }

    static LiveActivity openLive(int type) {
        Intent intent = clickCategory(type);
        // The category must open LiveActivity_ and pass its own type under "protocolType". Since 0
        // is the default, a missing extra fails this check for every type used here.
        assertEquals(LiveActivity_.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("protocolType", 0));
        LiveActivity live = Robolectric.buildActivity(LiveActivity_.class, intent).setup().get();
        // The pager is looked up inside the condition, so each check reads the screen's current
        // adapter.
        Waits.until("pages of " + type, () -> ((ViewPager) live.findViewById(R.id.viewPager)).getAdapter().getCount() > 0);
        Waits.idle(500);
        return live;
    }

    static ViewPager pager(LiveActivity live) {
        return (ViewPager) live.findViewById(R.id.viewPager);
    }

    /** The grid of the page the pager shows. */
    static NKGridView currentGrid(LiveActivity live) {
        ViewPager pager = pager(live);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the child whose left edge equals the pager's scroll offset. For
            // example, with 1080-pixel pages on page 1, scrollX is 1080, so the child at left 1080
            // is chosen.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (NKGridView) pager.getChildAt(i).findViewById(R.id.gridView);
            }
        }
        throw new AssertionError("no current page");
    }

    /** The texts each row of the grid shows. */
    static List<String> rows(NKGridView grid) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // With a null convertView, getView builds a fresh row for every position, so rows that
            // are not laid out on screen are read too.
            View row = grid.getAdapter().getView(i, null, grid);
            ArrayList<String> texts = new ArrayList<>();
            collect(row, texts);
            // A row's texts are joined with "|", so a row with TextViews "a" and "b" becomes
            // "a|b".
            rows.add(String.join("|", texts));
        }
        return rows;
    }

    /**
     * Walks the tree depth-first in child order and keeps only TextView texts; other leaf views
     * add nothing.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Moves focus down into the grid, to the item, and presses OK. */
    static void click(NKGridView grid, int position) {
        // Asserting that requestFocus succeeded makes the test fail here rather than send the OK
        // press to a grid without focus.
        assertTrue(grid.requestFocus());
        grid.setSelection(position);
        Waits.idle(100);
        grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
    }

    private static List<String> tabs(LiveActivity live) {
        List<String> texts = new ArrayList<>();
        collect(live.findViewById(R.id.tabLayout), texts);
        return texts;
    }

    @Test
    public void type1110ShowsDaysWithTheirMatches() {
        LiveActivity live = openLive(1110);
        // The schedule for this type yields two day pages, and a tab named for a weekday must be
        // among the tab texts.
        assertEquals(2, pager(live).getAdapter().getCount());
        assertTrue(tabs(live).toString(), tabs(live).contains("星期二"));
        List<String> rows = rows(currentGrid(live));
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("湖人"));
    }

    /** Presses RIGHT on the tab row. */
    static void nextTab(LiveActivity live) {
        View tabs = live.findViewById(R.id.tabLayout);
        // Frames run on the tab row before RIGHT and on the whole window after it, so both the tab
        // change and the pager's move have finished before the caller reads getCurrentItem.
        Waits.frames(tabs, 12);
        tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        Waits.frames(live.getWindow().getDecorView(), 40);
    }

    @Test
    public void tabsAndPagesMoveTogether() {
        LiveActivity live = openLive(1110);
        View tabs = live.findViewById(R.id.tabLayout);
        // The tab row holds focus as the screen opens, which lets nextTab send RIGHT straight to
        // it.
        assertTrue(tabs.hasFocus());
        nextTab(live);
        assertEquals(1, pager(live).getCurrentItem());
        assertTrue(((ViewGroup) tabs).getChildAt(1).isSelected());

        // This checks the reverse direction: moving the pager in code must move the selected tab
        // back to the first one and unselect the second.
        pager(live).setCurrentItem(0);
        Waits.idle(100);
        assertTrue(((ViewGroup) tabs).getChildAt(0).isSelected());
        assertFalse(((ViewGroup) tabs).getChildAt(1).isSelected());
    }

    @Test
    public void type1120ShowsTheFirstTabOnly() {
        LiveActivity live = openLive(1120);
        assertEquals(1, pager(live).getAdapter().getCount());
        assertEquals(Arrays.asList("中国  38金", "美国  40金"), rows(currentGrid(live)));
    }

    @Test
    public void type1210ShowsScheduleDaysWithKeywordedMatches() {
        LiveActivity live = openLive(1210);
        assertEquals(2, pager(live).getAdapter().getCount());
        List<String> rows = rows(currentGrid(live));
        // The match without keywords is left out.
        assertEquals(3, rows.size());
        assertTrue(rows.get(1), rows.get(1).contains("曼联"));
        assertTrue(rows.get(2), rows.get(2).contains("国安"));
    }

    @Test
    public void type1320ShowsThePageOfItsOwnTab() {
        LiveActivity live = openLive(1320);
        assertEquals(1, pager(live).getAdapter().getCount());
        assertEquals(Arrays.asList("CCTV5", "广东体育", "五星体育"), rows(currentGrid(live)));
    }

    @Test
    public void type1420ShowsEveryGroup() {
        LiveActivity live = openLive(1420);
        assertEquals(2, pager(live).getAdapter().getCount());
        assertEquals(Arrays.asList("CCTV1", "CCTV5"), rows(currentGrid(live)));
    }

    @Test
    public void type1520ShowsTheFirstPanel() {
        LiveActivity live = openLive(1520);
        assertEquals(1, pager(live).getAdapter().getCount());
        assertEquals(Arrays.asList("CCTV5", "CCTV5+"), rows(currentGrid(live)));
    }

    @Test
    public void type1020ShowsTheFirstChannelGroupWithoutHiddenChannels() {
        LiveActivity live = openLive(1020);
        assertEquals(1, pager(live).getAdapter().getCount());
        assertEquals(Arrays.asList("CCTV1", "CCTV5"), rows(currentGrid(live)));
    }

    @Test
    public void clickPlaysAChannelOrALiveMatchAndTellsANotStartedOne() {
        LiveActivity channels = openLive(1420);
        click(currentGrid(channels), 1);
        Intent play = shadowOf(channels).getNextStartedActivity();
        assertEquals(PlayActivity_.class.getName(), play.getComponent().getClassName());
        // A channel on the navigation screen starts PlayActivity with protocolType 10, not the
        // category's 1420.
        assertEquals(10, play.getIntExtra("protocolType", 0));

        LiveActivity matches = openLive(1210);
        NKGridView grid = currentGrid(matches);
        click(grid, 0);
        play = shadowOf(matches).getNextStartedActivity();
        // A match passes the category type, its detail path and its labels as extras.
        assertEquals(1210, play.getIntExtra("protocolType", 0));
        assertEquals("/zhibo/nba/2026/1215lakers.htm", play.getStringExtra("detailUrl"));
        assertEquals("篮球,NBA", play.getStringExtra("labels"));

        click(grid, 1);
        // The second match has not started, so no activity opens and only the toast tells the
        // user.
        assertNull(shadowOf(matches).getNextStartedActivity());
        assertEquals("赛事还未开始，请稍候...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scheduleIsReusedForSixtySeconds() {
        String schedule = "m.zhibo8.cc/json/zhibo/saishi.json";
        openLive(1210);
        // Counts the schedule requests after the first open, as the baseline for the opens that
        // follow.
        int fetched = Collections.frequency(ReplacementServer.served, schedule);
        assertEquals(2, pager(openLive(1210)).getAdapter().getCount());
        // A second open within sixty seconds is served without a new request for the schedule.
        assertEquals(fetched, Collections.frequency(ReplacementServer.served, schedule));

        // After 61 seconds of idle time the stored schedule is too old, so the next open fetches
        // it exactly once more, which gives fetched + 1.
        Waits.idle(61 * 1000);
        assertEquals(2, pager(openLive(1210)).getAdapter().getCount());
        assertEquals(fetched + 1, Collections.frequency(ReplacementServer.served, schedule));
    }
}
