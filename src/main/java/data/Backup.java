/*
 * Wraps a backup File so it can travel as a Parcelable, written as its path string. The Parcel
 * constructor is the only constructor, so instances here come from CREATOR.
 */
package data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * A saved partition backup, by its file. It is parcelled as the file's path.
 */
public class Backup implements Parcelable {

    public static final Parcelable.Creator<Backup> CREATOR = new Parcelable.Creator<Backup>() {
        @Override
        public Backup createFromParcel(Parcel parcel) {
            return new Backup(parcel);
        }

        @Override
        public Backup[] newArray(int size) {
            return new Backup[size];
        }
    };

    public File file;

    Backup(Parcel parcel) {
        // Rebuilds the File from the one string writeToParcel writes.
        file = new File(parcel.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(file.getPath());
    }
}
