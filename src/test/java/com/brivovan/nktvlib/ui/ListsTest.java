/*
 * Runs the focus-frame lists under key presses. Each test fills a list with twelve focusable rows
 * and focuses it, then sends DPAD keys and checks the selected position, the view the focus
 * manager frames and the listeners that fired. Every key and the initial focus are followed by
 * frame waits, so scrolling and the frame's movement finish before anything is read.
 */
package com.brivovan.nktvlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brivovan.wisplive.R;
import com.brivovan.wisplive.Waits;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Each test instance gets its own started activity to host the list.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private <T extends ListView> T show(T list) {
        String[] names = new String[12];
        for (int i = 0; i < names.length; i++) {
            names[i] = "row " + i;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                // Rows are made focusable so focus can settle on a row, not only on the list.
                row.setFocusable(true);
                return row;
            }
        };
        list.setAdapter(adapter);
        activity.setContentView(list, new ViewGroup.LayoutParams(400, 600));
        // Focus is blocked while the first frames lay out the rows, so the list has children
        // before it can take focus.
        list.setFocusable(false);
        Waits.frames(list, 2);
        // Focus arrives once the rows are shown, as when the user moves onto the list.
        list.setFocusable(true);
        list.requestFocus();
        Waits.frames(list, 12);
        return list;
    }

    private static void key(View list, int keyCode) {
        // Both halves of a press are sent, as a remote would send them.
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        Waits.frames(list, 12);
    }

    @Test
    public void nkListViewMovesItsFrameRowByRowAndClicksWithOk() {
        NKListView list = show(new NKListView(activity));
        list.setFocusResId(R.drawable.item_focus_new);
        List<Integer> selected = new ArrayList<>();
        list.setOnItemSelectedListener((view, position, isSelected, parent) -> {
            // Only selections are kept; calls with isSelected false are ignored.
            if (isSelected) {
                selected.add(position);
            }
        });
        List<Integer> scrolls = new ArrayList<>();
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int state) {
            }

            public void onScroll(AbsListView view, int first, int visible, int total) {
                scrolls.add(first);
            }
        });
        key(list, KeyEvent.KEYCODE_DPAD_DOWN);
        key(list, KeyEvent.KEYCODE_DPAD_DOWN);
        // Two DOWN presses from row 0 select row 2.
        assertEquals(2, list.getSelectedItemPosition());
        assertTrue(selected.toString(), selected.contains(2));
        // The frame's manager must point at the very view the list reports as selected.
        assertSame(list.getSelectedView(), list.getFocusedManager().getSelectedView());
        assertTrue(!scrolls.isEmpty());
        key(list, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(1, list.getSelectedItemPosition());

        List<Integer> clicks = new ArrayList<>();
        list.setOnItemClickListener((parent, view, position, id) -> clicks.add(position));
        // After UP the selection is row 1, so the centre key clicks position 1.
        key(list, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(1, (int) clicks.get(0));
    }

    @Test
    public void nkScrollListViewMovesItsFrameWithTheKeys() {
        NKScrollListView list = show(new NKScrollListView(activity));
        // The manager's selected view before and after one DOWN must differ, and the new one must
        // be the second child of its parent.
        View first = list.getFocusedManager().getSelectedView();
        key(list, KeyEvent.KEYCODE_DPAD_DOWN);
        View second = list.getFocusedManager().getSelectedView();
        assertTrue(second != null && second != first);
        assertEquals(1, ((ViewGroup) second.getParent()).indexOfChild(second));
    }
}
