/*
 * Checks the lists that keep their rows in a fixed set of views and rebind them while focus moves.
 * For both the vertical and the horizontal list, a row pushed out at one end is rebound to show
 * the next row at the other end. Rows are also placed relative to the list itself, wherever it
 * stands on screen. Both lists read the same twenty-row adapter, and a helper finds the child that
 * shows a given text.
 */
package com.brivovan.nktvlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivovan.wisplive.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockListsTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /** Rows "row 0" to "row 19"; a recycled view is rebound with its new row's text. */
    private final BaseAdapter rows = new BaseAdapter() {
        public int getCount() {
            return 20;
        }

        public Object getItem(int position) {
            return "row " + position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view keeps its object and id; only its text changes.
            TextView view = convertView != null ? (TextView) convertView : new TextView(activity);
            view.setText((String) getItem(position));
            // Each row is a fixed 200 by 40, sizes the placement checks below rely on.
            view.setLayoutParams(new FrameLayout.LayoutParams(200, 40));
            return view;
        }
    };

    /**
     * Returns the list's direct child that is, or somewhere contains, a TextView with this text,
     * so callers get the row container; null when no row shows it.
     */
    private static View showing(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return child;
            }
            if (child instanceof ViewGroup && showing((ViewGroup) child, text) != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * Sends only ACTION_DOWN and waits 300 ms after each press, so one move finishes before the
     * next key.
     */
    private static void press(ViewGroup list, int keyCode, int times) {
        for (int i = 0; i < times; i++) {
            list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            Waits.idle(300);
        }
    }

    @Test
    public void verticalListRecyclesTheTopRowAsTheNextRowBelow() {
        NKTopLockVerticalList list = new NKTopLockVerticalList(activity);
        activity.setContentView(list, new ViewGroup.LayoutParams(300, 600));
        list.setAdapter(rows);
        rows.notifyDataSetChanged();
        list.requestFocus();
        Waits.idle(100);
        // Eleven views hold rows 0 to 10 before any key is pressed.
        assertEquals(11, list.getChildCount());
        assertTrue(showing(list, "row 10") != null);
        press(list, KeyEvent.KEYCODE_DPAD_DOWN, 8);
        assertEquals(8, list.getFocusIndex());
        // There are still eleven children, so row 11 can only appear by rebinding a view that
        // showed an earlier row.
        View recycled = showing(list, "row 11");
        assertTrue("the recycled view shows the row below the last one", recycled != null);
        // Recycled rows are linked up and down, as the list's keys search.
        View last = showing(list, "row 10");
        // Row 10's view points down to the recycled view and the recycled view points up to it, by
        // view ids.
        assertEquals(recycled.getId(), last.getNextFocusDownId());
        assertEquals(last.getId(), recycled.getNextFocusUpId());
        press(list, KeyEvent.KEYCODE_DPAD_UP, 3);
        // Three UP presses from index 8 give 5.
        assertEquals(5, list.getFocusIndex());
    }

    @Test
    public void listsPlaceTheirRowsWithinThemselvesWhereverTheyStand() {
        FrameLayout screen = new FrameLayout(activity);
        NKTopLockVerticalList vertical = new NKTopLockVerticalList(activity);
        FrameLayout.LayoutParams below = new FrameLayout.LayoutParams(300, 300);
        below.leftMargin = 100;
        below.topMargin = 50;
        // The vertical list is offset 100 across and 50 down on the screen; the horizontal one
        // sits 400 down.
        screen.addView(vertical, below);
        NKLeftLockHorizontalList horizontal = new NKLeftLockHorizontalList(activity);
        FrameLayout.LayoutParams lower = new FrameLayout.LayoutParams(1200, 100);
        lower.topMargin = 400;
        screen.addView(horizontal, lower);
        activity.setContentView(screen);
        vertical.setAdapter(rows);
        horizontal.setAdapter(rows);
        rows.notifyDataSetChanged();
        Waits.idle(100);
        View first = showing(vertical, "row 0");
        // Rows are centred across the list's own width, ignoring its 100 left margin: a 200-wide
        // row in the 300-wide list sits at 50.
        assertEquals((300 - first.getWidth()) / 2, first.getLeft());
        // The top is measured in list coordinates, so the 50 top margin does not count.
        assertTrue(String.valueOf(first.getTop()), first.getTop() < 40);
        // A 40-high row centred in the 100-high horizontal list sits at (100 - 40) / 2 = 30.
        assertEquals(30, showing(horizontal, "row 0").getTop());
    }

    @Test
    public void horizontalListRecyclesTheLeftItemAsTheNextItemOnTheRight() {
        NKLeftLockHorizontalList list = new NKLeftLockHorizontalList(activity);
        activity.setContentView(list, new ViewGroup.LayoutParams(1200, 100));
        list.setAdapter(rows);
        rows.notifyDataSetChanged();
        list.requestFocus();
        Waits.idle(100);
        int shown = list.getChildCount();
        assertTrue(showing(list, "row " + (shown - 1)) != null);
        // The shown children hold rows 0 to shown - 1; with 6 children showing rows 0 to 5, for
        // example, four RIGHT presses must bring row 6 in on a rebound view.
        press(list, KeyEvent.KEYCODE_DPAD_RIGHT, shown - 2);
        assertTrue("the recycled item shows the item after the last one", showing(list, "row " + shown) != null);
    }
}
