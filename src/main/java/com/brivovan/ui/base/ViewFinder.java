package com.brivovan.ui.base;

import android.view.View;

import org.androidannotations.api.view.HasViews;

/**
 * Looks views up for the Foo_ classes. View.findViewById and Activity.findViewById are generic
 * since API 26, so those classes can no longer implement HasViews themselves.
 */
public class ViewFinder implements HasViews {

    private final View root;

    public ViewFinder(View root) {
        this.root = root;
    }

    @Override
    public View findViewById(int id) {
        return root.findViewById(id);
    }
}
