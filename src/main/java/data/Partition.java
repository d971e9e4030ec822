/*
 * Names a device partition and its slot suffix as a Parcelable. The Parcel constructor is the only
 * constructor, so instances here come from CREATOR.
 */
package data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A partition of the device by name and slot suffix (empty on devices without slots). It is
 * parcelled as name, suffix.
 */
public class Partition implements Parcelable {

    public static final Parcelable.Creator<Partition> CREATOR = new Parcelable.Creator<Partition>() {
        @Override
        public Partition createFromParcel(Parcel parcel) {
            return new Partition(parcel);
        }

        @Override
        public Partition[] newArray(int size) {
            return new Partition[size];
        }
    };

    public String name;

    public String suffix;

    Partition(Parcel parcel) {
        // Reads name then suffix, matching the order of writeToParcel; the two strings carry no
        // labels, so swapping one side alone swaps the values.
        name = parcel.readString();
        suffix = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(suffix);
    }
}
