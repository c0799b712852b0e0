/*
 * Checks that a wide grid in horizontal mode brings its selected last cell into view with an
 * animated scroll. A subclass records each horizontal smooth-scroll request before passing it on.
 */
package com.brivovan.nktvlib.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.brivovan.wisplive.Waits;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GridModesTest {

    /** A grid wider than the screen that records the horizontal scrolls it starts. */
    static class WideGrid extends NKGridView {
        final List<int[]> scrolls = new ArrayList<>();

        WideGrid(Activity activity) {
            super(activity);
        }

        @Override
        public void horizontalSmoothScrollBy(int dx, int duration) {
            scrolls.add(new int[]{dx, duration});
            // Passing the call on keeps the grid's own scrolling intact while it is logged.
            super.horizontalSmoothScrollBy(dx, duration);
        }
    }

    @Test
    public void scrollingAnItemPastTheRightEdgeIntoViewTakesTime() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        WideGrid grid = new WideGrid(activity);
        // Ten 300-pixel columns make the grid 3000 pixels wide, the size it and its frame are
        // given below.
        grid.setNumColumns(10);
        grid.setColumnWidth(300);
        String[] cells = new String[10];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = "cell " + i;
        }
        grid.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, cells));
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(grid, new FrameLayout.LayoutParams(3000, 400));
        activity.setContentView(frame, new ViewGroup.LayoutParams(3000, 400));
        grid.setHorizontalMode(1);
        // Index 9 is the last cell, in the rightmost column.
        grid.setSelection(9);
        Waits.idle(100);
        grid.scrollSelectedIntoViewLeft();
        assertTrue(!grid.scrolls.isEmpty());
        int[] scroll = grid.scrolls.get(0);
        // The first logged scroll must move right (positive dx) and take time (positive duration),
        // so it is animated, not a jump.
        assertTrue("dx " + scroll[0], scroll[0] > 0);
        assertTrue("duration " + scroll[1], scroll[1] > 0);
    }
}
