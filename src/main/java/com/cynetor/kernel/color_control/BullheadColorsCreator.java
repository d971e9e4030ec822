/*
 * Parcelable.Creator for BullheadColors: createFromParcel forwards to createColors, which calls
 * the BullheadColors Parcel constructor, and newArray returns a BullheadColors array of the given
 * size.
 */
package com.cynetor.kernel.color_control;

import android.os.Parcel;
import android.os.Parcelable;

final class BullheadColorsCreator implements Parcelable.Creator {

    public BullheadColors createColors(Parcel in) {
        return new BullheadColors(in);
    }

    public BullheadColors[] newArrayOf(int size) {
        return new BullheadColors[size];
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
