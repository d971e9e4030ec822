/*
 * Carries a path, a value and a title across a Parcel. The Parcel constructor and writeToParcel
 * must keep the same order (path, value, title), or the fields come back swapped. Android's
 * Parcelable machinery calls CREATOR to rebuild single instances and arrays.
 */
package tunables;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tunable file with its title and current value. It is parcelled as path, value, title.
 */
public class FileTunable implements Parcelable {

    public static final Parcelable.Creator<FileTunable> CREATOR = new Parcelable.Creator<FileTunable>() {
        @Override
        public FileTunable createFromParcel(Parcel parcel) {
            return new FileTunable(parcel);
        }

        @Override
        public FileTunable[] newArray(int size) {
            return new FileTunable[size];
        }
    };

    public String path;

    public String value;

    public String title;

    FileTunable(Parcel parcel) {
        path = parcel.readString();
        value = parcel.readString();
        title = parcel.readString();
    }

    @Override
    public int describeContents() {
        // 0, since nothing special such as a file descriptor is written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(path);
        parcel.writeString(value);
        parcel.writeString(title);
    }
}
