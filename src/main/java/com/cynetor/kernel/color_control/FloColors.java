/*
 * Points RGB color control and its support check at the DIAG0.0 power_rail sysfs file, leaving all
 * other behavior to AbstractColors.
 */
package com.cynetor.kernel.color_control;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynetor.kernel.abstracts.AbstractColors;

import java.io.File;

public class FloColors extends AbstractColors {

    FloColors(Parcel in) {
    }

    public FloColors() {
    }


    @Override
    public boolean isRgbSupported() {
        return new File("/sys/devices/platform/DIAG0.0/power_rail").exists();
    }

    @Override
    public String getFilePath() {
        return "/sys/devices/platform/DIAG0.0/power_rail";
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, matching the Parcel constructor, which reads nothing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator CREATOR = new FloColorsCreator();

}
