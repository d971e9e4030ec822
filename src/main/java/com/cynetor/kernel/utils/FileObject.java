/*
 * A parcelable file list entry. writeToParcel and the Parcel constructor must keep the same field
 * order, since a parcel holds no field names and one swap shifts every later field.
 */
package com.cynetor.kernel.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class FileObject implements Parcelable {

    public String name;

    public String path;

    public String summary;

    public int iconRes;

    public boolean isDirectory;

    public FileObject() {
    }

    FileObject(Parcel in) {
        name = in.readString();
        path = in.readString();
        summary = in.readString();
        iconRes = in.readInt();
        // The flag travels as one byte, 1 or 0, and any nonzero byte reads back as true.
        isDirectory = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(summary);
        dest.writeInt(iconRes);
        dest.writeByte((byte) (isDirectory ? 1 : 0));
    }

    public static final Parcelable.Creator CREATOR = new FileObjectCreator();
}
