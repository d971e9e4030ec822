/*
 * Controls color through the colorcontrol sysfs files: per-channel multipliers in the multiplier
 * file and offsets in v1_offset. readProfile and saveProfile convert between the kernel's scaled
 * multipliers and plain numbers, while getValues and onProfileLoaded read and write offsets
 * without conversion. Both writers accept only three-value lists. Each tries a direct file write
 * first, falls back to a shell echo on IOException, and then updates the stored preference for
 * that path only when one already exists.
 */
package com.cynetor.kernel.color_control;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynetor.kernel.abstracts.AbstractColors;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.FileUtils;
import com.cynetor.kernel.utils.PreferenceUtils;
import com.cynetor.kernel.utils.ShellUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TunaColors extends AbstractColors {

    public static final Parcelable.Creator CREATOR = new TunaColorsCreator();

    public TunaColors() {

    }

    /**
     * Returns the offset file's path string, not its contents.
     */
    @Override
    public Object getValue() {
        return getOffsetPath();
    }

    @Override
    public boolean isRgbSupported() {
        return new File("/sys/class/misc/colorcontrol/multiplier").exists();
    }

    @Override
    public boolean isHueSupported() {
        return new File("/sys/class/misc/colorcontrol/v1_offset").exists();
    }

    @Override
    public int getMaxValue() {
        // Upper bound for a channel; at 400 the scaled kernel value is 4000000000, beyond the int
        // range, so the conversions use long.
        return 400;
    }

    @Override
    public int getDefaultValue() {
        // Default channel value; once saved it becomes 600000000 in the file.
        return 60;
    }

    @Override
    public String getFilePath() {
        return "/sys/class/misc/colorcontrol/multiplier";
    }

    public String getOffsetPath() {
        return "/sys/class/misc/colorcontrol/v1_offset";
    }

    @Override
    public List readProfile() {

        List list;

        // A missing multiplier file yields an empty list rather than an error.
        if (!new File(getFilePath()).exists()) {

            list = new ArrayList();

        } else {

            String[] splitString = org.apache.commons.lang3.StringUtils.split(FileUtils.readFileOrDefault(getFilePath()));


            list = new ArrayList<String>();
            // The kernel stores the multipliers scaled by 10^7
            for (String aSplitString : splitString) {
                // Integer division truncates, so "605000000" reads as "60"; a non-numeric token
                // throws NumberFormatException.
                list.add(Long.toString(Long.parseLong(aSplitString) / 10000000));
            }
        }

        return list;
    }


    @Override
    public void saveProfile(List profile) {

        // A list that is null or not exactly three values long is ignored, and nothing is written.
        if (profile != null && profile.size() == 3) {


            StringBuilder sb = new StringBuilder();

            for (Object aProfile : profile) {
                // Each value is scaled up by 10^7; for example, ["60","60","60"] becomes
                // "600000000 600000000 600000000" once the trailing space is trimmed.
                sb.append(Long.toString(Long.parseLong((String) aProfile) * 10000000)).append(" ");
            }

            String data = sb.toString().trim();

            try {
                org.apache.commons.io.FileUtils.writeStringToFile(new File(getFilePath()), data, "UTF-8");
            } catch (IOException e) {
                App.log(e);

                // When the direct write fails, the same string is echoed into the file through a
                // shell command.
                ShellUtils.runCommands(
                        String.format(Locale.US, "echo %s > %s", data, getFilePath()));
            }

            // Only a preference already stored for this path is overwritten with the new scaled
            // string; if none exists, the value is not saved.
            if (PreferenceUtils.getPref(getFilePath(), null) != null) {
                App.prefs.edit().putString(getFilePath(),
                        data).apply();
            }
        }
    }

    @Override
    public List getValues() {

        List list;

        if (!new File(getOffsetPath()).exists()) {

            list = new ArrayList();

        } else {

            String[] splitString = org.apache.commons.lang3.StringUtils.split(FileUtils.readFileOrDefault(getOffsetPath()));

            // Arrays.asList gives a fixed-size list, so callers cannot add or remove entries; the
            // values stay raw strings.
            list = Arrays.asList(splitString);

        }

        return list;
    }

    @Override
    public void onProfileLoaded(List profile) {
        if (profile != null && profile.size() == 3) {

            final String filePath = getOffsetPath();

            StringBuilder sb = new StringBuilder();

            for (Object aProfile : profile) {
                // Offsets are appended in their toString form and written unscaled, so
                // ["0","0","0"] becomes "0 0 0".
                sb.append(aProfile).append(" ");
            }

            String data = sb.toString().trim();

            try {
                org.apache.commons.io.FileUtils.writeStringToFile(new File(filePath), data,
                        "UTF-8");
            } catch (IOException e) {
                // This is the same shell-echo fallback as in saveProfile, except that here the
                // IOException is not logged.
                ShellUtils.runCommands(
                        String.format(Locale.US, "echo %s > %s",
                                data,
                                filePath));
            }

            // As in saveProfile, the preference is updated only when one already exists for the
            // offset path.
            if (PreferenceUtils.getPref(filePath, null) != null) {
                App.prefs.edit().putString(filePath,
                        data).apply();
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }


    /**
     * Reads nothing, matching writeToParcel, which writes nothing.
     */
    TunaColors(Parcel in) {

    }
}
