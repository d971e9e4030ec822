package com.cynetor.kernel.color_control;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for ShamuColors. The typed helpers return ShamuColors directly, and the
 * overrides delegate to them.
 */
final class ShamuColorsCreator implements Parcelable.Creator {

    public ShamuColors createColors(Parcel in) {
        return new ShamuColors(in);
    }

    public ShamuColors[] newArrayOf(int size) {
        return new ShamuColors[size];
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
