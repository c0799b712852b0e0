/*
 * Shows the programs of one ProgramSource in a four-column NKGridView and loads them on demand.
 * The source arrives through the newInstance arguments, setData or saved state. fetchDataIfNeeded
 * starts a fetch through a ResultHandler only when the view exists, no fetch is running and the
 * source reports it needs data. The result comes back as onSucced, which binds the programs to the
 * adapter, or as onFailed. Both clear the loading flag and call ActivityState.inActive to balance
 * the active call made when the fetch began. onCreate must run before onCreateView, because the
 * grid is given the adapter made there.
 */
package com.brivovan.wisplive.ui.frags;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovan.cache.ActivityState;
import com.brivovan.crawler.BasePage;
import com.brivovan.crawler.PageCallback;
import com.brivovan.crawler.ResultHandler;
import com.brivovan.nktvlib.ui.NKGridView;
import com.brivovan.player.data.channel.ProgramSource;
import com.brivovan.ui.adapter.BaseListAdapter;
import com.brivovan.ui.base.TaggedFragment;
import com.brivovan.wisplive.R;

import java.io.Serializable;

public class GameListFragment extends TaggedFragment implements PageCallback {
     /**
      * Set by GameItemClickListener when the player opens. It is 0 until then, so the first
      * onResume check passes.
      */
     long lastActiveTime;
     /**
      * Package-visible so that GameItemClickListener can look up the clicked entry.
      */
     BaseListAdapter adapter;
    /**
     * Read by ChannelAdapter whenever it creates a cell, to choose the item kind from ItemFactory.
     */
    int protocolType;
    /**
     * loading blocks a second fetch while one is in flight. visible turns true once onCreateView
     * has run and is never reset here.
     */
    private boolean loading = false, visible = false;
    private ResultHandler dataFetcher;
    private ProgramSource groupData;
    private NKGridView gridView;

    /**
     * Fills groupData from the arguments only when setData or onInflate has not already set a
     * source.
     */
    private void loadArguments() {
        if (groupData == null) {
            Bundle data = getArguments();
            if (data != null)
                groupData = (ProgramSource) data
                        .getSerializable("groupData");
        }
    }

    private void setupGridView() {
        gridView.setNumColumns(4);
        gridView.setFocusResId(R.drawable.item_focus_new);
        gridView.setFocusShadowResId(R.drawable.item_focus_new);
        gridView.setFrameRate(10);
        gridView.setFocusScale(1.02f, 1.02f);
        gridView.setOnItemClickListener(new GameItemClickListener(this));
        gridView.setAdapter(adapter);
    }
    private void createAdapter() {
        adapter = new ChannelAdapter(this,getActivity());
    }
    /**
     * Called from onSucced after a fetch that needed a non-null groupData. Focus then moves onto
     * the grid.
     */
    private void bindPrograms(){
        adapter.setListData(groupData.getPrograms());
        adapter.notifyDataSetChanged();
        gridView.requestFocus();
    }
    private void fetchDataIfNeeded(){
        // All four conditions must hold. For example, setData called before onCreateView does
        // nothing because visible is still false, and onCreateView retries later.
        if (visible && !loading && groupData != null
                && groupData.needFetchData()) {
            // Marked active before the fetch; onSucced and onFailed each call inActive, so every
            // started fetch is balanced once.
            ActivityState.active();
            loading = true;
            groupData.fetchData(dataFetcher);
        }
    }
    public static Fragment newInstance(int ptype,
                                       ProgramSource data) {
        GameListFragment fragment = new GameListFragment();
        fragment.protocolType = ptype;
        Bundle args = new Bundle();
        // The cast requires the ProgramSource instance to be Serializable, or it throws
        // ClassCastException.
        args.putSerializable("groupData", (Serializable) data);
        args.putSerializable("protocolType", ptype);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with this fragment as its PageCallback, so results arrive at onSucced or onFailed.
        dataFetcher = new ResultHandler(this);
        // Created here, before onCreateView, because setupGridView passes this adapter to the
        // grid.
        createAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must be set before fetchDataIfNeeded at the end of this method, or that fetch would be
        // skipped.
        visible = true;
        loadArguments();
        // With a null parent, the root layout params in fragment_game are not applied against a
        // container.
        View root = inflater.inflate(R.layout.fragment_game, null);
        gridView = (NKGridView) root.findViewById(R.id.gridView);
        setupGridView();
        fetchDataIfNeeded();
        return root;
    }

    @Override
    public void onFailed(BasePage page) {
        ActivityState.inActive();
        loading = false;
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs,
                          Bundle savedInstanceState) {
        // Restores the source and protocolType only when no source is set yet, reading the keys
        // that onSaveInstanceState writes.
        if(groupData == null){
            if (savedInstanceState != null) {
                groupData = (ProgramSource) savedInstanceState.getSerializable("groupData");
                protocolType = savedInstanceState.getInt("protocolType");
            }
        }
        super.onInflate(activity, attrs, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches only when more than 180000 ms (3 minutes) have passed since the player was
        // last opened. For example, coming back after 2 minutes skips it, while after 4 minutes
        // fetchDataIfNeeded runs with its own checks.
        if((System.currentTimeMillis()-lastActiveTime)>180000)
            fetchDataIfNeeded();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Without a source nothing is saved, so a later restore leaves the fields untouched.
        if(groupData != null){
            outState.putSerializable("groupData", (Serializable) groupData);
            outState.putInt("protocolType", protocolType);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSucced(BasePage page) {
        ActivityState.inActive();
        loading = false;
        bindPrograms();
    }

    /**
     * Replaces the source and protocolType and fetches at once if the view is up. The bound list
     * stays as it is until the next successful fetch.
     */
    public void setData(int protocolType,ProgramSource data) {
        this.protocolType = protocolType;
        this.groupData = data;
        fetchDataIfNeeded();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A page made visible before its view exists is skipped here; onCreateView handles that
        // case.
        if (isVisibleToUser && visible) {
            fetchDataIfNeeded();
        }
    }
}
