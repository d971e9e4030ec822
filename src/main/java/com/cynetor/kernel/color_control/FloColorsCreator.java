/*
 * Rebuilds FloColors from a Parcel: the untyped createFromParcel and newArray overrides forward to
 * typed helpers that call the FloColors Parcel constructor and size a FloColors array.
 */
package com.cynetor.kernel.color_control;

import android.os.Parcel;
import android.os.Parcelable;

final class FloColorsCreator implements Parcelable.Creator {

    public FloColors createColors(Parcel in) {
        return new FloColors(in);
    }

    public FloColors[] newArrayOf(int size) {
        return new FloColors[size];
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
