package com.cynetor.kernel.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for FileTunable. Both interface methods delegate to typed helpers: rebuilding
 * uses FileTunable's Parcel constructor, and arrays are created as FileTunable[].
 */
final class FileTunableCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newFileTunableArray(size);
    }

    public FileTunable fromParcel(Parcel parcelable) {
        return new FileTunable(parcelable);
    }

    public FileTunable[] newFileTunableArray(int size) {
        return new FileTunable[size];
    }

}
