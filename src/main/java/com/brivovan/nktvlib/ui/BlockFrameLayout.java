/*
 * A FrameLayout whose focus behaviour can be steered by two optional listeners.
 * FocusSearchListener gets the first say on focus search. ChildFocusListener either replaces the
 * descendant focus request or is told after a child takes focus.
 */
package com.brivovan.nktvlib.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class BlockFrameLayout extends FrameLayout {

    /**
     * Both listeners are optional; null leaves the default FrameLayout behaviour.
     */
    private FocusSearchListener focusSearchListener;
    private ChildFocusListener childFocusListener;

    public BlockFrameLayout(Context context) {
        super(context);
    }

    public BlockFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View focusSearch = null;

        if (focusSearchListener != null) {
            focusSearch = focusSearchListener.onFocusSearch(focused, direction);
        }

        // A listener result of null, or no listener, falls back to the standard search.
        return focusSearch != null ? focusSearch : super.focusSearch(focused, direction);
    }

    public ChildFocusListener getOnChildFocusListener() {
        return childFocusListener;
    }

    public FocusSearchListener getOnFocusSearchListener() {
        return focusSearchListener;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // When set, the listener's answer fully replaces the default descendant search rather than
        // adding to it.
        return childFocusListener != null ?
                childFocusListener.onRequestFocusInDescendants(direction, previouslyFocusedRect) :
                super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // The listener is told only after the default handling has run.
        super.requestChildFocus(child, focused);
        if (childFocusListener != null)
            childFocusListener.onRequestChildFocus(child, focused);
    }

    public void setOnChildFocusListener(ChildFocusListener childFocusListener) {
        this.childFocusListener = childFocusListener;
    }

    public void setOnFocusSearchListener(FocusSearchListener focusSearchListener) {
        this.focusSearchListener = focusSearchListener;
    }
}
