/*
 * Parcel creator for PerAppProfilesAbstract.Parameter. createFromParcel delegates to the Parameter
 * constructor that takes a Parcel, and newArray returns an all-null typed array of the requested
 * size.
 */
package com.cynetor.kernel.abstracts;

import android.os.Parcel;
import android.os.Parcelable;

final class ParameterCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return createParameter(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createParameterArray(size);
    }


    public PerAppProfilesAbstract.Parameter createParameter(Parcel in) {
        return new PerAppProfilesAbstract.Parameter(in);
    }

    public PerAppProfilesAbstract.Parameter[] createParameterArray(int size) {
        return new PerAppProfilesAbstract.Parameter[size];
    }
}
