/*
 * A FrameLayout that hands focus highlighting to a FocusedViewManager. Key events go to the
 * manager first and focus changes are forwarded to it. After the children are drawn, the manager
 * draws its frame while shouldDraw holds. Custom child drawing order lets the manager reorder
 * children around the selected view. setFocusedManager pushes one manager down to each direct
 * child that is a FocusedContainer; since this class does the same, nested layouts of this type
 * share it.
 */
package com.brivovan.nktvlib.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class NKFrameLayout extends FrameLayout implements FocusedContainer {
    private FocusedViewManager focusManager;
    /**
     * Set on gaining focus and cleared by a key press the manager does not consume; together with
     * hasFocus it decides whether the frame is drawn.
     */
    protected boolean focusChanged = false;

    public NKFrameLayout(Context context) {
        super(context);
        initView(context);
    }

    public NKFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NKFrameLayout(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Makes the framework call getChildDrawingOrder below.
        setChildrenDrawingOrderEnabled(true);
        focusManager = new FocusedViewManager(context, this);
    }

    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getFocusedManager().getSelectedView() == null && hasFocus())
            getFocusedManager().setSelectedView(getSelectedView());

        if (shouldDraw()) {
            getFocusedManager().drawFrame(canvas);

        } else {
            getFocusedManager().setState(0);
        }
    }

    public void drawChild(final Canvas canvas) {
        // Draws only the selected child, reusing this layout's current drawing time.
        drawChild(canvas, getSelectedView(), getDrawingTime());
    }

    protected int getChildDrawingOrder(final int childCount, final int i) {
        View selectedView = getSelectedView();
        int selectedIndex = 0;
        int drawingOrder = 0;

        if (selectedView != null) {
            // indexOfChild gives -1 when the selected view is not a direct child, as with a view
            // picked by findFirstFocusable, and the manager then receives that -1.
            selectedIndex = indexOfChild(selectedView);

            getFocusedManager().setSelectedInex(selectedIndex);
            drawingOrder = getFocusedManager().getChildDrawingOrder(childCount,
                    i);
        } else {

            // Without a selected view the default order, children by index, is used.
            drawingOrder = super.getChildDrawingOrder(childCount, i);
        }

        return drawingOrder;
    }

    public FocusedViewManager getFocusedManager() {
        return focusManager;
    }

    public View getSelectedView() {
        return getFocusedManager().getSelectedView();
    }

    @Override
    protected void onFocusChanged(final boolean gainFocus, final int direction,
                                  final Rect previouslyFocusedRect) {
        focusChanged = gainFocus;
        getFocusedManager().onFocusChanged(gainFocus, direction,
                previouslyFocusedRect);
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A key consumed by the manager stops here and leaves focusChanged as it is.
        if (getFocusedManager().onKeyDown(keyCode, event)) {

            return true;
        }

        focusChanged = false;
        return super.onKeyDown(keyCode, event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (getFocusedManager().onKeyUp(keyCode, event)) {
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void setFocusMode(int focusMode) {
        getFocusedManager().setFocusMode(focusMode);
    }

    @Override
    public void setFocusResId(int resId) {
        getFocusedManager().setFocusResId(resId);
    }

    @Override
    public void setFocusScale(float scaleX, float scaleY) {
        getFocusedManager().setItemScaleValue(scaleX, scaleY);
    }

    @Override
    public void setFocusShadowResId(int resId) {
        getFocusedManager().setFocusShadowResId(resId);
    }

    @Override
    public void setFocusViewId(int focusViewId) {
        getFocusedManager().setFocusedViewId(focusViewId);
    }

    @Override
    public void setFocusedManager(FocusedViewManager manager) {
        this.focusManager = manager;

        // The new manager is tied back to this layout before children are updated.
        getFocusedManager().setPositionInterface(this);

        for (int i = 0; i < getChildCount(); ++i) {
            View view = getChildAt(i);

            if (view instanceof FocusedContainer)
                ((FocusedContainer) view).setFocusedManager(manager);
        }
    }

    @Override
    public void setFrameRate(int frameRate) {
        getFocusedManager().setFrameRate(frameRate);
    }

    @Override
    public void setManualPadding(int left, int top, int right, int bottom) {
        getFocusedManager().setManualPadding(left, top, right, bottom);
    }

    public void setSelectedViewIndex(int index) {
        // The index is stored even when out of range; only an index below the child count picks a
        // view, and a negative one makes getChildAt return null, which becomes the selected view.
        getFocusedManager().setSelectedInex(index);

        if (index < getChildCount()) {
            View view = getChildAt(index);

            // For a group, the manager's first focusable descendant becomes the selected view
            // rather than the group itself.
            if (view instanceof ViewGroup)
                view = getFocusedManager().findFirstFocusable((ViewGroup) view);

            getFocusedManager().setSelectedView(view);
        }
    }

    @Override
    public boolean shouldDraw() {
        return focusChanged || hasFocus();
    }
}
