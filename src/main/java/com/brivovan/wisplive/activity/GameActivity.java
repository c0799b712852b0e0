/*
 * Shows a six-column grid of program sources, loaded from the URL and protocol type passed in the
 * intent, and opens a GameListFragment for the picked item. Once the views are bound, initViews
 * sets the title, builds the grid and its adapter, then starts ChannelListLoader, whose result
 * comes back through onEvent into showLiveList. Each click swaps a new fragment into the content
 * area and shows the item's week as the title. Back pops that fragment and restores the intent
 * title.
 */
package com.brivovan.wisplive.activity;

import android.support.v4.app.FragmentTransaction;

import com.brivovan.nktvlib.ui.NKGridView;
import com.brivovan.player.data.channel.ProgramSource;
import com.brivovan.player.data.loader.ChannelListLoader;
import com.brivovan.ui.adapter.BaseListAdapter;
import com.brivovan.wisplive.R;
import com.brivovan.wisplive.ui.container.LiveTitleLayout;
import com.brivovan.wisplive.ui.frags.GameListFragment;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_game)
public class GameActivity extends LiveBaseFragmentActivity {
	@ViewById
	LiveTitleLayout titleLayout;
	
	@ViewById
	NKGridView gridView;
	GameListFragment fragment;
	BaseListAdapter adapter;
	@Extra
	int protocolType;
	@Extra
	String requestUrl, title;
	ChannelListLoader dataRequest;

	/**
	 * Passes an empty second argument, whereas LiveActivity passes its htmlTag. The result arrives
	 * later through onEvent.
	 */
	private void loadData() {
		dataRequest = new ChannelListLoader(this);
		dataRequest.withUrl(requestUrl);
		dataRequest.requestData(protocolType, "");
	}

	/**
	 * setupGrid must run before loadData so that the adapter exists when the result reaches
	 * showLiveList.
	 */
	@AfterViews
	void initViews() {
		titleLayout.setFocusable(false);
		titleLayout.setTitleText(title);
		setupGrid();
		loadData();

	}
	
	@ItemClick
	void onItemClick(int position){
		ProgramSource source=(ProgramSource)adapter.getModel(position);
		titleLayout.setTitleText(source.getWeek());
		fragment = (GameListFragment) GameListFragment.newInstance(
				protocolType, source);
		FragmentTransaction transaction = this.getSupportFragmentManager()
				.beginTransaction();
		transaction.setCustomAnimations(R.anim.push_left_in,
				R.anim.push_left_out, R.anim.push_left_in,
				R.anim.push_left_out);
		transaction
				.replace(R.id.content, fragment, source.getWeek());
		// Adding to the back stack is what lets onBackPressed return to the grid instead of
		// finishing the activity.
		transaction.addToBackStack(source.getWeek());
		transaction.commit();
	}
	
	void showLiveList(List<ProgramSource> playSource) {

		// An empty list keeps the grid's previous data and only shows a toast.
		if (playSource.size()>0) {
			adapter.setListData(playSource);
			adapter.notifyDataSetChanged();
			gridView.requestFocus();
		} else {
			showToast("暂无直播内容");
		}
	}

	void setupGrid() {
		gridView.setNumColumns(6);
		gridView.setFrameRate(10);
		gridView.setFocusResId(R.drawable.item_focus_new);
		gridView.setFocusShadowResId(R.drawable.item_focus_new);
		gridView.setFocusScale(1.02f, 1.02f);
		adapter = new GameGridAdapter(this, this);
		gridView.setAdapter(adapter);
	}

	@Override
	public void onBackPressed() {
		if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
			super.onBackPressed();
		} else {
			getSupportFragmentManager().popBackStack();
			titleLayout.setTitleText(title);
		}
	}

	public void onEvent(ChannelListLoader event) {
		showLiveList(event.getListDataHolder());

	}
}
