/*
 * Rebuilds BaconColors from a Parcel: the raw interface overrides forward to typed helpers that
 * call the BaconColors Parcel constructor and allocate BaconColors arrays of the requested size.
 */
package com.cynetor.kernel.color_control;

import android.os.Parcel;
import android.os.Parcelable;

final class BaconColorsCreator implements Parcelable.Creator {

    public BaconColors createColors(Parcel in) {
        return new BaconColors(in);
    }

    public BaconColors[] newArrayOf(int size) {
        return new BaconColors[size];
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
