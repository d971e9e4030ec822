/*
 * Parcel creator for AbstractColors. createFromParcel builds a base instance through the
 * package-private constructor, and newArray returns an all-null typed array of the requested size.
 */
package com.cynetor.kernel.abstracts;

import android.os.Parcel;
import android.os.Parcelable;

final class ColorsCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return createColors(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createColorsArray(size);
    }


    public AbstractColors createColors(Parcel in) {
        return new AbstractColors(in);
    }

    public AbstractColors[] createColorsArray(int size) {
        return new AbstractColors[size];
    }
}
