/*
 * Selectable page that shows a two-column grid of programs from a ProgramSource, with item views
 * chosen by protocolType. The source and the type come from the arguments set in newInstance or
 * from saved state. Once the view exists, fetchDataIfNeeded binds programs that are already
 * loaded, or starts a fetch whose success callback, onSucced, binds them; onSelected repeats this
 * check on each selection. Clicks go to ItemClickListener, and onFocus switches whether the grid
 * and its items can take focus.
 */
package com.brivovan.wisplive.ui.frags;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovan.crawler.BasePage;
import com.brivovan.crawler.PageCallback;
import com.brivovan.crawler.ResultHandler;
import com.brivovan.nktvlib.nkleanback.SelectablePage;
import com.brivovan.nktvlib.ui.NKGridView;
import com.brivovan.player.data.channel.ProgramSource;
import com.brivovan.ui.adapter.BaseListAdapter;
import com.brivovan.wisplive.R;

import java.io.Serializable;
import java.util.ArrayList;

public class CompetitionFragment extends SelectablePage implements PageCallback {
	NKGridView gridView;
	private ResultHandler resultHandler;
	int protocolType;
	/**
	 * Set in onCreateView; fetchDataIfNeeded waits for it because binding needs gridView.
	 */
	private boolean viewCreated = false;
	BaseListAdapter adapter;
	private ProgramSource programSource;
	
	private void readArguments() {
		// A source already restored in onInflate or read during an earlier view creation is kept,
		// so the arguments don't overwrite it.
		if (programSource != null) return;
		Bundle data = getArguments();
		if (data != null) {
			programSource = (ProgramSource) data.getSerializable("groupData");
			protocolType = data.getInt("protocolType");
		}
	}
	
	private void setupGridView() {
		gridView.setNumColumns(2);
		gridView.setFocusResId(R.drawable.item_focus_new);
		gridView.setFocusShadowResId(R.drawable.item_focus_new);
		gridView.setFrameRate(10);
		gridView.setOnItemClickListener(new ItemClickListener(this));
		gridView.setAdapter(adapter);
	}
	
	private void createAdapter() {
		adapter = new CompetitionPagerAdapter(this, getActivity());
	}
	
	private void bindPrograms() {
		if (adapter == null) {
			createAdapter();
			gridView.setAdapter(adapter);
		}
		// The adapter gets a separate shallow copy, not the source's own list.
		ArrayList programs = new ArrayList(programSource.getPrograms());
		adapter.setListData(programs);
		adapter.notifyDataSetChanged();
		if (Build.VERSION.SDK_INT > 15) {
			gridView.postDelayed(new ClearSelectionRunnable(this), 10);
		}
	}
	
	private void fetchDataIfNeeded() {
		// There are three cases: without a view it does nothing; loaded programs are bound at
		// once; an empty source is fetched only when needFetchData says so, and the result returns
		// through resultHandler to onSucced or onFailed.
		if (!viewCreated) return;
		if (programSource.getPrograms().size() > 0) bindPrograms();
		else if (programSource.needFetchData()) programSource.fetchData(resultHandler);
	}
	
	public static Fragment newInstance(int protocolType, ProgramSource name) {
		CompetitionFragment fragment = new CompetitionFragment();
		fragment.protocolType = protocolType;
		Bundle data = new Bundle();
		// protocolType is also set directly on the instance; the bundle copy is what readArguments
		// reads when the fragment is recreated.
		data.putSerializable("groupData", (Serializable) name);
		data.putSerializable("protocolType", protocolType);
		fragment.setArguments(data);
		return fragment;
	}
	
	@Nullable
	@Override
	public View getTopView() {
		return gridView != null ? gridView : super.getView();
	}
	
	@Override
	public boolean onBackPressed() {
		return false;
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before any view exists, because fetchDataIfNeeded hands it to fetchData.
		resultHandler = new ResultHandler(this);
		createAdapter();
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewCreated = true;
		readArguments();
		View view = inflater.inflate(R.layout.fragment_live_competition, null);
		gridView = (NKGridView) view.findViewById(R.id.gridView);
		setupGridView();
		fetchDataIfNeeded();
		return view;
	}
	
	@Override
	public void onFailed(BasePage page) {
	
	}
	
	@Override
	public void onFocus(boolean focus) {
		if (gridView != null) {
			gridView.setFocusable(focus);
			// With focus, the grid takes focus before its items; without it, the grid is
			// unfocusable and its items are blocked.
			if (focus) gridView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
			else gridView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		}
	}
	
	@Override
	public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
		// Fills in the source only when none is set yet, using the same keys that
		// onSaveInstanceState writes.
		if (programSource == null && savedInstanceState != null) {
			programSource = (ProgramSource) savedInstanceState.getSerializable("groupData");
			protocolType = savedInstanceState.getInt("protocolType");
		}
		super.onInflate(activity, attrs, savedInstanceState);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (programSource != null) {
			outState.putSerializable("groupData", (Serializable) programSource);
			outState.putInt("protocolType", protocolType);
		}
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onSelected() {
		super.onSelected();
		fetchDataIfNeeded();
	}
	
	@Override
	public void onSucced(BasePage page) {
		bindPrograms();
	}
}
