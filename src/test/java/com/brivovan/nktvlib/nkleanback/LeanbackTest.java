/*
 * Drives the block container, its pages and its tab header inside a real fragment host. Each test
 * adds a container fragment to the host activity's root and gives it a pager adapter whose pages
 * are pre-built Page instances kept in the test. It then acts through the pager, keys or focus and
 * reads what each page logged. Because the adapter hands back the test's own page objects, the
 * pages the container shows are the ones whose logs and focus targets are asserted. The header
 * test shares one adapter between container and header, so tabs and pages stay in step.
 */
package com.brivovan.nktvlib.nkleanback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovan.crawler.Model;
import com.brivovan.nktvlib.ViewIds;
import com.brivovan.ui.adapter.ItemPagerAdapter;
import com.brivovan.ui.components.DirectionalViewPager;
import com.brivovan.wisplive.Waits;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeanbackTest {

    /** A screen that hosts block fragments and hears which one gets Back. */
    public static class Host extends FragmentActivity implements BackHandler {
        /**
         * Last fragment reported through setSelectedFragment; null until a block fragment reports
         * itself.
         */
        BaseBlockFragment backFragment;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            // The root gets android.R.id.custom so the add helper can place fragments into it by
            // that id.
            root.setId(android.R.id.custom);
            setContentView(root);
        }

        @Override
        public void setSelectedFragment(BaseBlockFragment fragment) {
            backFragment = fragment;
        }
    }

    /** A page that records what its container tells it. */
    public static class Page extends SelectablePage {
        /**
         * Container callbacks in arrival order, so tests can assert both which events came and
         * their sequence.
         */
        final List<String> heard = new ArrayList<>();
        final View target;

        /**
         * The public no-argument constructor lets the framework recreate the fragment; such a page
         * answers every focus search with null.
         */
        public Page() {
            target = null;
        }

        Page(View target) {
            this.target = target;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new TextView(getActivity());
        }

        @Override
        public void onSelected() {
            heard.add("selected");
        }

        @Override
        public void onUnSelected() {
            heard.add("unselected");
        }

        @Override
        public View focusSearch(View focused, int direction) {
            // Whatever the container asks, this page names its fixed target, which lets a test
            // tell which page answered.
            return target;
        }

        @Override
        public boolean onBackPressed() {
            heard.add("back");
            // Returning true reports Back as handled by the page.
            return true;
        }
    }

    private static class Titled extends Model {
        final String title;

        Titled(String title) {
            this.title = title;
        }
    }

    private Host host;
    /**
     * A fresh list per test, since JUnit builds a new instance for each test method.
     */
    private final List<Page> pages = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() runs the activity through create, start and resume, so it has its content view
        // before fragments are added.
        host = Robolectric.buildActivity(Host.class).setup().get();
        for (int i = 0; i < 3; i++) {
            // Each page gets its own target view, so assertSame can tell which page a focus search
            // reached.
            pages.add(new Page(new View(host)));
        }
    }

    private ItemPagerAdapter adapter(FragmentManager manager) {
        // getItem returns the test's pre-built pages rather than new ones, so the fragments the
        // container shows are those whose logs are read.
        ItemPagerAdapter adapter = new ItemPagerAdapter(manager) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Reads the model added at this position; a model of another type would fail the
                // cast.
                return ((Titled) getModel(position)).title;
            }
        };
        // Three titles for three pages; getItem indexes pages by the same position, so the two
        // counts must match.
        for (String title : new String[]{"足球", "篮球", "网球"}) {
            adapter.addItem(new Titled(title));
        }
        return adapter;
    }

    private <T extends Fragment> T add(T fragment) {
        // commitNow runs the transaction at once, so the fragment has its view when the helper
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, fragment).commitNow();
        return fragment;
    }

    @Test
    public void containerTellsPagesWhenTheyAreShownAndForwardsFocusAndBack() {
        FragmentBlockContainer container = add(new FragmentBlockContainer());
        container.setAdapter(adapter(container.getChildFragmentManager()));
        DirectionalViewPager pager = (DirectionalViewPager) container.getViewPager();
        // Going from page 0 to 1 to 2 should select page 1, then unselect it, then select page 2.
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        Waits.idle(500);
        assertEquals(java.util.Arrays.asList("selected", "unselected"), pages.get(1).heard);
        assertEquals(java.util.Arrays.asList("selected"), pages.get(2).heard);

        // The container passes the focus search on to the current page, number 2, which answers
        // with its own target.
        assertSame(pages.get(2).target, container.focusSearch(null, View.FOCUS_DOWN));
        // The container reports false here even though page 2 heard Back and returned true.
        assertFalse(container.onBackPressed());
        assertTrue(pages.get(2).heard.contains("back"));

        // The page reports itself to the activity, which as a BackHandler records it in
        // backFragment.
        pages.get(2).addToBackPressed();
        assertSame(pages.get(2), host.backFragment);
    }

    @Test
    public void verticalPagerTurnsWithUpAndDownAndKeepsItsOrientation() {
        FragmentBlockContainer container = add(new FragmentBlockContainer());
        container.setAdapter(adapter(container.getChildFragmentManager()));
        container.setOriention(DirectionalViewPager.VERTICAL);
        DirectionalViewPager pager = (DirectionalViewPager) container.getViewPager();
        pager.executeKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        Waits.idle(500);
        assertEquals(1, pager.getCurrentItem());
        // A vertical pager does not handle RIGHT, so executeKeyEvent reports false and the page
        // stays put.
        assertFalse(pager.executeKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
        pager.executeKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        Waits.idle(500);
        assertEquals(0, pager.getCurrentItem());

        Parcelable state = pager.onSaveInstanceState();
        // Writing and rereading through a Parcel runs the same path as the system saving and
        // restoring the view; setDataPosition(0) rewinds before the read, and the pager's class
        // loader lets the parcel find its saved-state class.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(state, 0);
        parcel.setDataPosition(0);
        // The test sets no orientation on this fresh pager, so a vertical result can only come
        // from the restored state.
        DirectionalViewPager restored = new DirectionalViewPager(host);
        restored.onRestoreInstanceState(parcel.readParcelable(DirectionalViewPager.class.getClassLoader()));
        assertEquals(DirectionalViewPager.VERTICAL, restored.getOrientation());
    }

    @Test
    public void headerBuildsTabsFromTheAdapterAndAFocusedTabMovesThePager() {
        FragmentBlockContainer container = add(new FragmentBlockContainer());
        ItemPagerAdapter pagesAdapter = adapter(container.getChildFragmentManager());
        container.setAdapter(pagesAdapter);
        FragmentBlockHeader header = add(new FragmentBlockHeader());
        header.setTabAdapter(pagesAdapter);
        header.setViewPager(container.getViewPager());
        // The tabs are inspected only after this notification, once header and pager are both
        // wired.
        pagesAdapter.notifyDataSetChanged();
        LinearLayout tabs = (LinearLayout) header.getView().findViewById(ViewIds.tabLayout);
        assertEquals(3, tabs.getChildCount());
        // Tab texts come from getPageTitle, so child 1 carries the second title.
        assertEquals("篮球", ((TextView) tabs.getChildAt(1)).getText().toString());
        // The active header hands the focus to its tabs, and the remote walks them.
        header.onFocus(true);
        assertTrue(tabs.getChildAt(0).isFocused());
        Waits.idle(100);
        // RIGHT, as the window moves the focus for it.
        tabs.findFocus().focusSearch(View.FOCUS_RIGHT).requestFocus();
        // Focus landing on a tab moves the pager to that tab's index; a direct requestFocus on tab
        // 2 does the same.
        assertTrue(tabs.getChildAt(1).isFocused());
        assertEquals(1, container.getViewPager().getCurrentItem());
        tabs.getChildAt(2).requestFocus();
        assertEquals(2, container.getViewPager().getCurrentItem());
    }
}
