/*
 * Carries one tunable's name and value between components in a Parcel.
 */
package models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A named tunable value. It is parcelled as name, value.
 */
public class Parameter implements Parcelable {

    /**
     * The framework calls this to turn a parcel back into a Parameter or to size an array of them.
     */
    public static final Parcelable.Creator<Parameter> CREATOR = new Parcelable.Creator<Parameter>() {
        @Override
        public Parameter createFromParcel(Parcel parcel) {
            return new Parameter(parcel);
        }

        @Override
        public Parameter[] newArray(int size) {
            return new Parameter[size];
        }
    };

    public String name;

    public String value;

    /**
     * The reads follow writeToParcel's order, name first; otherwise the two values trade places.
     */
    Parameter(Parcel parcel) {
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
