/*
 * Parcelable creator for FileObject. Both interface methods delegate to typed helpers: rebuilding
 * reads through FileObject's Parcel constructor, and arrays are created as FileObject[].
 */
package com.cynetor.kernel.utils;

import android.os.Parcel;
import android.os.Parcelable;

final class FileObjectCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newFileObjectArray(size);
    }

    public FileObject fromParcel(Parcel parcelable) {
        return new FileObject(parcelable);
    }

    public FileObject[] newFileObjectArray(int size) {
        return new FileObject[size];
    }

}
