/*
 * BaseColors variant with profile name "profiles_mido" and max level 256, parcelable but carrying
 * no state through a parcel.
 */
package com.cynetor.kernel.color_control;

import android.os.Parcel;
import android.os.Parcelable;

import colors.BaseColors;

public class MidoColors extends BaseColors {

    public MidoColors() {}

    @Override
    public final String getProfileName() {
        return "profiles_mido";
    }

    @Override
    public final int getMaxLevel() {
        return 256;
    }

    @Override
    public final int describeContents() { return 0; }

    /**
     * Writes nothing, matching CREATOR, which reads nothing back.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) { }

    /**
     * Used by CREATOR; the int is ignored, and like the no-arg constructor it only runs
     * BaseColors's no-argument constructor.
     */
    public MidoColors(int ignored) { }

    // Nothing is read from the parcel; every instance starts out the same.
    public static final Parcelable.Creator<MidoColors> CREATOR = new Parcelable.Creator<MidoColors>() {
        @Override
        public final MidoColors createFromParcel(Parcel in) { return new MidoColors(0); }
        @Override
        public final MidoColors[] newArray(int size) {
            return new MidoColors[size];
        }
    };
}
