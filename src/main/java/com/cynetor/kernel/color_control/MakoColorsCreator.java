/*
 * Rebuilds MakoColors from a Parcel: the raw interface methods forward to typed helpers that call
 * the MakoColors Parcel constructor and allocate MakoColors arrays of the requested size.
 */
package com.cynetor.kernel.color_control;

import android.os.Parcel;
import android.os.Parcelable;

final class MakoColorsCreator implements Parcelable.Creator {

    public MakoColors createColors(Parcel in) {
        return new MakoColors(in);
    }

    public MakoColors[] newArrayOf(int size) {
        return new MakoColors[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createColors(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newArrayOf(size);
    }
}
