package com.brivovan.ui.components;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.AbsSavedState;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager that pages sideways or, with VERTICAL, up and down: pages are laid one above the
 * other, vertical drags and UP/DOWN keys turn them. It follows its adapter's data changes.
 */
public class DirectionalViewPager extends ViewPager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final PagerDataObserver observer = new PagerDataObserver(this);
    private PagerAdapter observed;
    private int orientation = HORIZONTAL;

    public DirectionalViewPager(Context context) {
        super(context);
    }

    public DirectionalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        setPageTransformer(false, orientation == VERTICAL ? new VerticalTransformer() : null);
        requestLayout();
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (observed != null) {
            observed.unregisterDataSetObserver(observer);
        }
        super.setAdapter(adapter);
        observed = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
    }

    /** Keeps the current page within the adapter's pages after its data changed. */
    void dataSetChanged() {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        if (count > 0 && getCurrentItem() >= count) {
            setCurrentItem(count - 1, false);
        }
    }

    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        event.setLocation(event.getY() / height * width, event.getX() / width * height);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (orientation != VERTICAL) {
            return super.onInterceptTouchEvent(event);
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(orientation == VERTICAL ? swapXY(event) : event);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        if (orientation == VERTICAL && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                return arrowScroll(View.FOCUS_LEFT);
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                return arrowScroll(View.FOCUS_RIGHT);
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return false;
            }
        }
        return super.executeKeyEvent(event);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.orientation = orientation;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        setOrientation(saved.orientation);
    }

    /** Lays each page over the current one and moves it by its offset in page heights. */
    private static final class VerticalTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(page.getHeight() * position);
        }
    }

    /** The pager's state plus its orientation. */
    public static class SavedState extends AbsSavedState {
        int orientation;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            orientation = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(orientation);
        }

        public static final Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());
    }
}
