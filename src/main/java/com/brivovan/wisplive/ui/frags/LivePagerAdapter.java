/*
 * Pager adapter for LiveFragment that gives each ProgramSource page a CompetitionFragment. The
 * fragment is cached in LiveFragment's map under the source's getWeek value, so a page gets the
 * same fragment back each time. Page titles are that same week value.
 */
package com.brivovan.wisplive.ui.frags;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.brivovan.player.data.channel.ProgramSource;
import com.brivovan.ui.adapter.ItemPagerAdapter;

class LivePagerAdapter extends ItemPagerAdapter {
    final LiveFragment liveFragment;
    LivePagerAdapter(LiveFragment liveFragment,FragmentManager fm) {
        super(fm);
        this.liveFragment = liveFragment;
    }

    @Override
    public Fragment getItem(int position) {
        ProgramSource data = (ProgramSource) getModel(position);
        Fragment item = liveFragment.fragments.get(data.getWeek());
        // Sources that share a week value share one fragment, the one created for whichever of
        // them was requested first.
        if (item == null) {
            item = CompetitionFragment.newInstance(liveFragment.protocolType, data);
            liveFragment.fragments.put(data.getWeek(), item);
        }
        return item;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        ProgramSource data = (ProgramSource) getModel(position);
        return data.getWeek();
    }
}
