/*
 * Passes a script between components by packing only its path into a Parcel.
 */
package models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shell script file of the scripts manager. It is parcelled as its path.
 */
public class Script implements Parcelable {

    /**
     * Rebuilds a Script from a parcel and allocates typed arrays for the framework.
     */
    public static final Parcelable.Creator<Script> CREATOR = new Parcelable.Creator<Script>() {
        @Override
        public Script createFromParcel(Parcel parcel) {
            return new Script(parcel);
        }

        @Override
        public Script[] newArray(int size) {
            return new Script[size];
        }
    };

    public String path;

    /**
     * Reads back the one string that writeToParcel writes, so the path is the only state that
     * survives parcelling.
     */
    Script(Parcel parcel) {
        path = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(path);
    }
}
