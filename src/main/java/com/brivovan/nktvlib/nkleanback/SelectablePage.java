/*
 * Base page for block containers with empty selection hooks and a focusSearch that returns null,
 * so subclasses override only what they need.
 */
package com.brivovan.nktvlib.nkleanback;

import android.view.View;

/**
 * A page of a block container that hears when it becomes the current page and when it stops
 * being it.
 */
public abstract class SelectablePage extends BaseBlockFragment {

    public void onSelected() {
    }

    public void onUnSelected() {
    }

    /** The view focus should move to from focused in direction, or null to search as usual. */
    public View focusSearch(View focused, int direction) {
        return null;
    }
}
