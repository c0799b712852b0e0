package com.brivovan.nktvlib.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * FrameLayout that hands focus-frame drawing, key handling and child drawing order to a
 * FocusedViewManager.
 */
public class NKFrameLayout extends FrameLayout implements FocusedContainer {
    private FocusedViewManager focusManager;
    protected boolean focusChanged = false;

    public NKFrameLayout(Context context) {
        super(context);
        initView(context);
    }

    public NKFrameLayout(Context context, AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);
        initView(context);
    }

    public NKFrameLayout(Context context, AttributeSet paramAttributeSet,
                         int paramInt) {
        super(context, paramAttributeSet, paramInt);
        initView(context);
    }

    private void initView(Context paramContext) {
        // Without this, getChildDrawingOrder is never consulted.
        setChildrenDrawingOrderEnabled(true);
        focusManager = new FocusedViewManager(paramContext, this);
    }

    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getFocusedManager().getSelectedView() == null && hasFocus())
            getFocusedManager().setSelectedView(getSelectedView());

        // The frame is drawn after the children so it sits on top. When it is not drawn, the
        // manager's state is reset.
        if (shouldDraw()) {
            getFocusedManager().drawFrame(canvas);

        } else {
            getFocusedManager().setState(0);
        }
    }

    /**
     * Draws only the selected child, at the current drawing time.
     */
    public void drawChild(final Canvas paramCanvas) {
        drawChild(paramCanvas, getSelectedView(), getDrawingTime());
    }

    /**
     * The manager receives the selected child's index before each order query. indexOfChild gives
     * -1 if the selected view is not a direct child.
     */
    protected int getChildDrawingOrder(final int paramInt1, final int paramInt2) {
        View selectedView = getSelectedView();
        int i = 0;
        int drawingOrder = 0;

        if (selectedView != null) {
            i = indexOfChild(selectedView);

            getFocusedManager().setSelectedInex(i);
            drawingOrder = getFocusedManager().getChildDrawingOrder(paramInt1,
                    paramInt2);
        } else {

            drawingOrder = super.getChildDrawingOrder(paramInt1, paramInt2);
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
        // Set before notifying the manager and super, so shouldDraw already reflects the new state
        // during redraw.
        focusChanged = gainFocus;
        getFocusedManager().onFocusChanged(gainFocus, direction,
                previouslyFocusedRect);
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        // The manager gets the key first. An unconsumed key clears focusChanged, so afterwards the
        // frame depends on hasFocus alone.
        if (getFocusedManager().onKeyDown(paramInt, paramKeyEvent)) {

            return true;
        }

        focusChanged = false;
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    public boolean onKeyUp(int paramInt, KeyEvent paramKeyEvent) {
        if (getFocusedManager().onKeyUp(paramInt, paramKeyEvent)) {
            return true;
        }

        return super.onKeyUp(paramInt, paramKeyEvent);
    }

    @Override
    public void setFocusMode(int paramInt) {
        getFocusedManager().setFocusMode(paramInt);
    }

    @Override
    public void setFocusResId(int paramInt) {
        getFocusedManager().setFocusResId(paramInt);
    }

    @Override
    public void setFocusScale(float paramFloat1, float paramFloat2) {
        getFocusedManager().setItemScaleValue(paramFloat1, paramFloat2);
    }

    @Override
    public void setFocusShadowResId(int paramInt) {
        getFocusedManager().setFocusShadowResId(paramInt);
    }

    @Override
    public void setFocusViewId(int paramInt) {
        getFocusedManager().setFocusedViewId(paramInt);
    }

    @Override
    public void setFocusedManager(FocusedViewManager paramContainerFocusedViewManager) {
        // Registers this layout with the new manager. It also hands the same instance to direct
        // FocusedContainer children, which pass it further down.
        this.focusManager = paramContainerFocusedViewManager;

        getFocusedManager().setPositionInterface(this);

        for (int i = 0; i < getChildCount(); ++i) {
            View view = getChildAt(i);

            if (view instanceof FocusedContainer)
                ((FocusedContainer) view).setFocusedManager(paramContainerFocusedViewManager);
        }
    }

    @Override
    public void setFrameRate(int paramInt) {
        getFocusedManager().setFrameRate(paramInt);
    }

    @Override
    public void setManualPadding(int left, int top, int right, int bottom) {
        getFocusedManager().setManualPadding(left, top, right, bottom);
    }

    public void setSelectedViewIndex(int paramInt) {
        // The index is stored even when out of range. The selected view only changes for an index
        // below getChildCount.
        getFocusedManager().setSelectedInex(paramInt);

        if (paramInt < getChildCount()) {
            View view = getChildAt(paramInt);

            if (view instanceof ViewGroup)
                view = getFocusedManager().findFirstFocusable((ViewGroup) view);

            getFocusedManager().setSelectedView(view);
        }
    }

    @Override
    public boolean shouldDraw() {
        // Keeps the frame drawn from the moment focus is gained until the next key the manager
        // doesn't consume.
        return focusChanged || hasFocus();
    }
}
