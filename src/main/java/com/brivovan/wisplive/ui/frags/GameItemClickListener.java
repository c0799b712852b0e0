/*
 * Handles a click in the game grid. When the clicked entry is a PlayableChannel, it hands a play
 * list to the shared PlayManager, stamps the fragment's last active time and starts PlayActivity_.
 * Entries of any other type are ignored.
 */
package com.brivovan.wisplive.ui.frags;

import android.view.View;
import android.widget.AdapterView;

import com.brivovan.player.data.channel.PlayableChannel;
import com.brivovan.player.data.loader.PlayManager;
import com.brivovan.wisplive.activity.PlayActivity_;
import com.brivovan.wisplive.manager2.PlayUrlManager;

import java.util.List;

class GameItemClickListener implements AdapterView.OnItemClickListener {
    final GameListFragment gameFragment;
    GameItemClickListener(GameListFragment gameFragment) {
        this.gameFragment = gameFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Object o = gameFragment.adapter.getItem(position);
        if (o instanceof PlayableChannel) {
            PlayableChannel ch = (PlayableChannel) o;
            List<PlayableChannel> list = ch.getPlayItems();
            // The channel's own play items are used when there is at least one; a null or empty
            // list falls back to the list PlayUrlManager builds for the channel.
            if (list != null && list.size() > 0)
                PlayManager.getInstance().setPlayList(list);
            else {
                list = PlayUrlManager.getPlayList(ch);
                PlayManager.getInstance().setPlayList(list);
            }
            // Stamped so that GameListFragment.onResume skips its refetch when the user comes back
            // within 180000 ms.
            gameFragment.lastActiveTime = System.currentTimeMillis();
            PlayActivity_.intent(gameFragment.getActivity())
                    .protocolType(10).start();
        }
    }
}
