/*
 * Rebuilds TunaColors from a Parcel: createFromParcel calls the TunaColors Parcel constructor,
 * which reads no data, and newArray returns a typed TunaColors array of the given size.
 */
package com.cynetor.kernel.color_control;

import android.os.Parcel;
import android.os.Parcelable;

final class TunaColorsCreator implements Parcelable.Creator {

    public TunaColors createColors(Parcel in) {
        return new TunaColors(in);
    }

    public TunaColors[] newArrayOf(int size) {
        return new TunaColors[size];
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
