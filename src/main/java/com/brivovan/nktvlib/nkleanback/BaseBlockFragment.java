/*
 * Base fragment for blocks whose host activity must implement BackHandler; onCreate captures the
 * activity as that handler, and addToBackPressed later hands this fragment to it. Subclasses
 * supply onBackPressed and may override onFocus and getTopView, while onCreateView keeps the
 * inflater for getInflater.
 */
package com.brivovan.nktvlib.nkleanback;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovan.ui.base.TaggedFragment;

public abstract class BaseBlockFragment extends TaggedFragment {

    protected LayoutInflater inflater;
    protected int layoutResId = -1;
    /**
     * Bound to the looper of the thread that constructs the fragment.
     */
    protected Handler handler = new Handler();
    protected BackHandler backHandler;

    /**
     * Requires onCreate to have run, since backHandler is set there.
     */
    public void addToBackPressed() {
        backHandler.setSelectedFragment(this);
    }

    public int getDimenPixel(int id) {
        return getResources().getDimensionPixelSize(id);
    }

    public Handler getHandler() {
        return handler;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public View getTopView() {
        return getView();
    }

    public abstract boolean onBackPressed();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fails fast with ClassCastException when the host does not implement BackHandler.
        if (getActivity() instanceof BackHandler) {
            backHandler = (BackHandler) getActivity();
        } else throw new ClassCastException("Hosting activity must implement BackHandlerInterface");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void onFocus(boolean focused) {
    }

    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }
}
