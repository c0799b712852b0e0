/*
 * Robolectric test tying FragmentLeftNav to a FragmentBlockContainer's ViewPager. Both fragments
 * go into one host activity and share one ItemPagerAdapter of three named ChannelGroups. The test
 * checks that the nav lists the page names and starts focused, that moving its focus with
 * DPAD_DOWN turns the pager, and that turning the pager directly moves its focus.
 */
package com.brivovan.wisplive.ui.frags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brivovan.nktvlib.nkleanback.FragmentBlockContainer;
import com.brivovan.nktvlib.nkleanback.LeanbackTest;
import com.brivovan.player.data.channel.ChannelGroup;
import com.brivovan.ui.adapter.ItemPagerAdapter;
import com.brivovan.wisplive.R;
import com.brivovan.wisplive.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentLeftNavTest {

    @Test
    public void leftNavListsThePagesAndKeepsInStepWithThePager() {
        LeanbackTest.Host host = Robolectric.buildActivity(LeanbackTest.Host.class).setup().get();
        FragmentBlockContainer container = new FragmentBlockContainer();
        FragmentLeftNav nav = new FragmentLeftNav();
        // commitNow adds both fragments at once, so their views and the container's child fragment
        // manager exist before the adapter is built on it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, nav)
                .add(android.R.id.custom, container).commitNow();
        // Every page is a new LeanbackTest.Page; only the ChannelGroup names reach the nav.
        ItemPagerAdapter pages = new ItemPagerAdapter(container.getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return new LeanbackTest.Page();
            }
        };
        for (String name : new String[]{"英雄联盟", "王者荣耀", "炉石传说"}) {
            ChannelGroup game = new ChannelGroup();
            game.setName(name);
            pages.addItem(game);
        }
        // The container gets the adapter first, then the nav gets the adapter and the pager.
        // notifyDataSetChanged and 600 ms of looper time then let both build their views from the
        // three items.
        container.setAdapter(pages);
        nav.setTabAdapter(pages);
        nav.setViewPager(container.getViewPager());
        pages.notifyDataSetChanged();
        Waits.idle(600);

        assertEquals(3, nav.leftNav.getChildCount());
        assertEquals("王者荣耀", ((TextView) nav.leftNav.getChildAt(1).findViewById(R.id.textView)).getText().toString());
        assertTrue(nav.leftNav.hasFocus());

        // Only the key down is sent; after 300 ms, focus index 1 and pager item 1 show that a nav
        // move turns the pager.
        nav.leftNav.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        Waits.idle(300);
        assertEquals(1, nav.leftNav.getFocusIndex());
        assertEquals(1, container.getViewPager().getCurrentItem());

        // A page turned elsewhere steps the nav along.
        container.getViewPager().setCurrentItem(2);
        Waits.idle(300);
        assertEquals(2, nav.leftNav.getFocusIndex());
    }
}
