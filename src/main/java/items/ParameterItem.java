/*
 * Lets a name-value pair travel between components inside a Parcel.
 */
package items;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A named tunable value. It is parcelled as name, value.
 */
public class ParameterItem implements Parcelable {

    /**
     * Used by the framework to rebuild items from parcels and to allocate typed arrays of them.
     */
    public static final Parcelable.Creator<ParameterItem> CREATOR = new Parcelable.Creator<ParameterItem>() {
        @Override
        public ParameterItem createFromParcel(Parcel parcel) {
            return new ParameterItem(parcel);
        }

        @Override
        public ParameterItem[] newArray(int size) {
            return new ParameterItem[size];
        }
    };

    public String name;

    public String value;

    /**
     * Reads in the same order writeToParcel writes; a mismatch would swap name and value.
     */
    ParameterItem(Parcel parcel) {
        name = parcel.readString();
        value = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(value);
    }
}
