/*
 * Rebuilds DirectionalViewPager.SavedState from a parcel using the given class loader, and
 * allocates SavedState arrays of the requested size.
 */
package com.brivovan.ui.components;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<DirectionalViewPager.SavedState> {
    @Override
    public DirectionalViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new DirectionalViewPager.SavedState(in, loader);
    }

    @Override
    public DirectionalViewPager.SavedState[] newArray(int size) {
        return new DirectionalViewPager.SavedState[size];
    }
}
