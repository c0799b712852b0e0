/*
 * Live screen that loads channel sources for the intent's URL, protocol type and htmlTag, and
 * hands a trimmed list to the LiveFragment's page adapter. After the views bind, initViews sets
 * the title, passes the protocol type to the fragment and starts ChannelListLoader; its result
 * arrives in onEvent. A back press goes first to the block fragment registered through
 * setSelectedFragment, then to the fragment back stack, then to the base class. onDestroy tears
 * down the shared web view if one exists.
 */
package com.brivovan.wisplive.activity;

import com.brivovan.nktvlib.nkleanback.BackHandler;
import com.brivovan.nktvlib.nkleanback.BaseBlockFragment;
import com.brivovan.player.data.channel.ProgramSource;
import com.brivovan.player.data.loader.ChannelListLoader;
import com.brivovan.player.data.playback.WebPlayerManager;
import com.brivovan.wisplive.R;
import com.brivovan.wisplive.ui.container.LiveTitleLayout;
import com.brivovan.wisplive.ui.frags.LiveFragment;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_live)
public class LiveActivity extends LiveBaseFragmentActivity implements BackHandler{
	@ViewById
	LiveTitleLayout titleLayout;
	@FragmentById
	LiveFragment fragment;
	@Extra
	int protocolType;
	@Extra
	String requestUrl, htmlTag, title;
	ChannelListLoader dataRequest;
	private BaseBlockFragment leanbackFragment;

	private void loadData() {
		dataRequest = new ChannelListLoader(this);
		dataRequest.withUrl(requestUrl);
		dataRequest.requestData(protocolType, htmlTag);
	}

	@AfterViews
	void initViews() {
		titleLayout.setFocusable(false);
		titleLayout.setTitleText(title);
		setupFragment();
		loadData();
	}

	/**
	 * Example: with 5 sources, type 1120 shows 1, type 1420 shows all 5, and any other type such
	 * as 9 shows 3. subList gives a view backed by playSource, not a copy.
	 */
	void showLiveList(List<ProgramSource> playSource) {
		int end=playSource.size();
		if (end>0) {
			// Some protocol types show one entry, some all of them, the rest at most three
	        switch (protocolType) {
		        case 1120:
		        case 1520:
		        case 1020:
		        case 1320:
					end=1;
					break;
				case 1420:
				case 1720:
				case 1620:
					break;
				default:
					if(end>3)
						end=3;
					break;
	            }
			
				
	            fragment.getPageAdapter().setListData(playSource.subList(0, end));
				fragment.getPageAdapter().notifyDataSetChanged();
		} else {
			showToast("暂无直播内容");
		}
	}

	void setupFragment() {
		fragment.setProtocolType(protocolType);
	}

	/**
	 * The stack is popped or the activity finished only if no block fragment is selected or the
	 * selected one declines the back press.
	 */
	@Override
	public void onBackPressed() {
	    if (leanbackFragment == null || !leanbackFragment.onBackPressed()) {
	    if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
			super.onBackPressed();
		} else {
			getSupportFragmentManager().popBackStack();
		}
	    }
	}
	@Override
	 protected void onDestroy() {
        if (WebPlayerManager.shareInstance() != null){
            WebPlayerManager.shareInstance().destoryWebView();
        }
    	super.onDestroy();
	}
	
	public void onEvent(ChannelListLoader event) {
		showLiveList(event.getListDataHolder());

	}
	
    @Override
    public void setSelectedFragment(BaseBlockFragment fragment) {
        leanbackFragment = fragment;
    }
}
