package com.dravetra.speedbooster.clean.ui.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator the framework uses to rebuild CircleView$SavedState from a Parcel.
 */
final class CircleView$SavedState$1 implements Parcelable.Creator<CircleView$SavedState> {

    @Override
    public CircleView$SavedState createFromParcel(Parcel source) {
        return new CircleView$SavedState(source);
    }

    @Override
    public CircleView$SavedState[] newArray(int size) {
        return new CircleView$SavedState[size];
    }
}
