/*
 * Carries a flash target between components as a Parcel.
 */
package helpers;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A zip to flash, by its file name and path. It is parcelled as name, path.
 */
public class FlashFile implements Parcelable {

    /**
     * Rebuilds instances read from parcels; newArray lets the framework allocate typed arrays.
     */
    public static final Parcelable.Creator<FlashFile> CREATOR = new Parcelable.Creator<FlashFile>() {
        @Override
        public FlashFile createFromParcel(Parcel parcel) {
            return new FlashFile(parcel);
        }

        @Override
        public FlashFile[] newArray(int size) {
            return new FlashFile[size];
        }
    };

    public String name;

    public String path;

    /**
     * Reads the fields in the order writeToParcel writes them; changing either order alone would
     * swap name and path.
     */
    FlashFile(Parcel parcel) {
        name = parcel.readString();
        path = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(path);
    }
}
