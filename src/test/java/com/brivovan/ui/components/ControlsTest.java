/*
 * Exercises several custom views in a started activity: the button group built from a
 * configuration string, the title bar and its clock timer, list rows and network images that must
 * drop earlier pictures, bitmap blur effects, the focus hooks of the block frame layout, and the
 * grouped list's title rows. Native graphics mode makes bitmaps hold real pixels, which the blur
 * checks read. Animations are advanced by repeated short waits rather than one long one.
 */
package com.brivovan.ui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import com.brivovan.nktvlib.ui.NKBlurImageView;
import com.brivovan.resources.IdResources;
import com.brivovan.wisplive.R;
import com.brivovan.wisplive.Waits;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ControlsTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private static void runAnimations() {
        // Thirty waits of 20 ms, about 600 ms in all, stepped so animation frames run between
        // them.
        for (int i = 0; i < 30; i++) {
            Waits.idle(20);
        }
    }

    @Test
    public void buttonGroupShowsItsRowsClicksAndComesBackAfterHiding() {
        NKButtonGroup group = new NKButtonGroup(activity, null);
        activity.setContentView(group);
        // Rows, texts and tags come from the string resource named here.
        group.loadUiConfig(R.string.setting_list);
        // The row marked invisible is left out.
        assertEquals(3, group.getChildCount());
        assertEquals("赛事提醒", ((TextView) group.getChildAt(0)).getText().toString());
        List<Object> clicked = new ArrayList<>();
        // The listener gets the clicked row view; its tag holds the action string from the
        // configuration.
        group.setOnItemClickListener(view -> clicked.add(view.getTag()));
        group.getChildAt(1).performClick();
        assertEquals("activity:com.brivovan.wisplive.activity.SubscribeActivity", clicked.get(0));

        group.showWithAnim();
        // Left alone after being shown, the group hides itself once its animations finish, ending
        // INVISIBLE.
        Waits.idle(2100);
        runAnimations();
        assertEquals(View.INVISIBLE, group.getVisibility());
        group.showWithAnim();
        // Showing it again makes it visible at once, without waiting for the animation.
        assertEquals(View.VISIBLE, group.getVisibility());
    }

    @Test
    public void titleLayoutShowsItsTitleButtonsAndSlides() {
        TitleLayout title = new TitleLayout(activity);
        activity.setContentView(title);
        title.setTitleText("直播");
        assertEquals("直播", ((TextView) title.findViewById(IdResources.title)).getText().toString());
        List<Boolean> clicks = new ArrayList<>();
        // isLeft is true for the left image and false for the right one.
        title.setTitleListener((v, isLeft) -> clicks.add(isLeft));
        title.findViewById(IdResources.left_image).performClick();
        title.findViewById(IdResources.right_image).performClick();
        assertEquals(java.util.Arrays.asList(true, false), clicks);

        title.hide();
        runAnimations();
        // Only "not VISIBLE" is asserted, so either INVISIBLE or GONE passes.
        assertNotEquals(View.VISIBLE, title.getVisibility());
        title.show();
        assertEquals(View.VISIBLE, title.getVisibility());

        int timers = Waits.timerThreads();
        // Attaching the live title bar starts exactly one timer thread, counted against the number
        // before.
        com.brivovan.wisplive.ui.container.LiveTitleLayout live = new com.brivovan.wisplive.ui.container.LiveTitleLayout(activity);
        activity.setContentView(live);
        assertEquals(timers + 1, Waits.timerThreads());
        // The clock's timer ends with the screen that held the bar.
        activity.setContentView(new View(activity));
        // The test polls until the count drops back, because the timer thread may take time to
        // end.
        Waits.until("timer ended", () -> Waits.timerThreads() == timers);
    }

    @Test
    public void listRowsAndNetworkImagesShowOnlyTheirOwnPictures() {
        com.brivovan.ui.adapter.HomeListAdapter adapter = new com.brivovan.ui.adapter.HomeListAdapter(activity);
        adapter.setDataArray(com.alibaba.fastjson.JSON.parseArray("[{\"name\": \"赛事提醒\", \"icon\": \"setting_alarm\","
                + " \"rightIcon\": \"arrow_right\"}, {\"name\": \"关于\", \"icon\": \"\", \"rightIcon\": \"\"}]"));
        android.widget.ListView list = new android.widget.ListView(activity);
        // Row 0 names icons, so its left image gets a drawable.
        View row = adapter.getView(0, null, list);
        assertTrue(((android.widget.ImageView) row.findViewById(R.id.leftImageView)).getDrawable() != null);
        // Rebinding the same view to a row with empty icon names must clear both images rather
        // than keep row 0's.
        adapter.getView(1, row, list);
        assertEquals(null, ((android.widget.ImageView) row.findViewById(R.id.leftImageView)).getDrawable());
        assertEquals(null, ((android.widget.ImageView) row.findViewById(R.id.rightImageView)).getDrawable());

        NKNetworkImageView image = new NKNetworkImageView(activity);
        image.setImageResource(R.drawable.ic_file);
        image.setDefaultImageResId(R.drawable.default_pic);
        image.setImageUrl("http://img.wisplive.example/missing.png");
        // Straight after setImageUrl the image shows the default drawable in place of the ic_file
        // set before.
        assertEquals(R.drawable.default_pic, org.robolectric.Shadows.shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void bitmapEffectsBlurFromTheUnblurredImage() {
        // A black 5 by 5 bitmap with one white pixel at the centre, (2, 2).
        Bitmap dot = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        dot.eraseColor(Color.BLACK);
        dot.setPixel(2, 2, Color.WHITE);
        for (Bitmap blurred : new Bitmap[] {com.brivovan.utils.BitmapEffects.blurImageAmeliorate(dot),
                com.brivovan.utils.BitmapEffects.halo(dot, 2, 2, 0)}) {
            // The centre's neighbours above and below, and left and right, must match, so each
            // effect spreads the dot evenly.
            assertEquals(blurred.getPixel(2, 1), blurred.getPixel(2, 3));
            assertEquals(blurred.getPixel(1, 2), blurred.getPixel(3, 2));
        }
    }

    @Test
    public void blurImageDarkensTheImageWithoutInvertingIt() {
        NKBlurImageView image = new NKBlurImageView(activity);
        image.setBlurImage(R.drawable.default_pic);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // default_pic is #607d8b (red < green < blue); its colour-negative #9f8274 runs the other
        // way.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) < Color.green(pixel)
                && Color.green(pixel) < Color.blue(pixel) && Color.blue(pixel) < 0x8b);
    }

    @Test
    public void blockFrameLayoutAsksItsListenersFirst() {
        com.brivovan.nktvlib.ui.BlockFrameLayout block = new com.brivovan.nktvlib.ui.BlockFrameLayout(activity);
        View first = new View(activity);
        first.setFocusableInTouchMode(true);
        View second = new View(activity);
        second.setFocusableInTouchMode(true);
        block.addView(first, new android.widget.FrameLayout.LayoutParams(100, 100));
        block.addView(second, new android.widget.FrameLayout.LayoutParams(100, 100));
        activity.setContentView(block);
        Waits.idle(100);
        View target = new View(activity);
        block.setOnFocusSearchListener((focused, direction) -> direction == View.FOCUS_RIGHT ? target : null);
        // The listener is asked first: for RIGHT it names target, which focusSearch returns.
        assertEquals(target, block.focusSearch(first, View.FOCUS_RIGHT));
        // For DOWN the listener gives null, and the result is not target.
        assertNotEquals(target, block.focusSearch(first, View.FOCUS_DOWN));
        List<View> children = new ArrayList<>();
        block.setOnChildFocusListener(new com.brivovan.nktvlib.ui.ChildFocusListener() {
            public boolean onRequestFocusInDescendants(int direction, android.graphics.Rect previous) {
                return false;
            }

            public void onRequestChildFocus(View child, View focused) {
                children.add(child);
            }
        });
        // The child-focus listener hears the child that takes focus, even though its descendants
        // hook returns false.
        second.requestFocus();
        assertEquals(second, children.get(0));
    }

    @Test
    public void groupedListShowsItsGroupsAsTitleRows() {
        com.brivovan.ui.adapter.GroupedListAdapter adapter = new com.brivovan.ui.adapter.GroupedListAdapter(activity) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                // Each row is a group title view bound to the model at its position.
                com.brivovan.wisplive.ui.item.LiveCompGroupTitle row = com.brivovan.wisplive.ui.item.LiveCompGroupTitle_.build(activity);
                row.setData((com.brivovan.crawler.Model) getItem(position));
                return row;
            }
        };
        com.brivovan.ui.adapter.GroupItem today = new com.brivovan.ui.adapter.GroupItem("今天", 0);
        List<com.brivovan.crawler.Model> rows = new ArrayList<>();
        rows.add(today);
        adapter.setListData(rows);
        // The same list serves as data and as group keys, so the single entry at position 0 counts
        // as a group.
        adapter.setGroupKey(rows);
        assertTrue(adapter.isGroup(0));
        assertEquals(today, adapter.getGroupItem(0));
        View row = adapter.getView(0, null, null);
        // The title row shows the group's name.
        assertEquals("今天", ((TextView) row.findViewById(R.id.textView)).getText().toString());
    }
}
