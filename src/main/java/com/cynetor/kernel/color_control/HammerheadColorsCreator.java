/*
 * Parcelable.Creator for HammerheadColors: createFromParcel passes the Parcel to the
 * HammerheadColors Parcel constructor, and newArray allocates a HammerheadColors array of the
 * requested length.
 */
package com.cynetor.kernel.color_control;

import android.os.Parcel;
import android.os.Parcelable;

final class HammerheadColorsCreator implements Parcelable.Creator {

    public HammerheadColors createColors(Parcel in) {
        return new HammerheadColors(in);
    }

    public HammerheadColors[] newArrayOf(int size) {
        return new HammerheadColors[size];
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
