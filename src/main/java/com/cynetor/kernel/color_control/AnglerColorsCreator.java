/*
 * Parcelable.Creator for AnglerColors: createFromParcel passes the Parcel to the AnglerColors
 * Parcel constructor, and newArray allocates an AnglerColors array of the requested size.
 */
package com.cynetor.kernel.color_control;

import android.os.Parcel;
import android.os.Parcelable;

final class AnglerColorsCreator implements Parcelable.Creator {

    public AnglerColors createColors(Parcel in) {
        return new AnglerColors(in);
    }

    public AnglerColors[] newArrayOf(int size) {
        return new AnglerColors[size];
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
