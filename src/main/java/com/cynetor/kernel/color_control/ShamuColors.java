/*
 * Drives the kcal RGB control at /sys/devices/platform/kcal_ctrl.0/kcal, plus saturation,
 * brightness, contrast and hue files reached through inherited getters. restoreProfile applies a
 * two-entry profile: the first entry goes through saveProfile, and the second is split into four
 * values that shell commands write to those four files. When the color_profile preference is "1",
 * onRestoreProfile then stores the live values in preferences keyed by each file's absolute path,
 * and clearProfile removes the same five keys. getSavedValues supplies a bundled profile by
 * copying an asset into the external cache and reading it line by line.
 */
package com.cynetor.kernel.color_control;

import android.content.res.AssetManager;
import android.os.Parcel;
import android.os.Parcelable;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.AbstractColors;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.FileUtils;
import com.cynetor.kernel.utils.ShellUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class ShamuColors extends AbstractColors {

    /**
     * Android looks up this public static CREATOR field to rebuild ShamuColors from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new ShamuColorsCreator();

    public ShamuColors() {

    }

    @Override
    public boolean isRgbSupported() {
        return new File("/sys/devices/platform/kcal_ctrl.0/kcal").exists();
    }

    @Override
    public boolean isSaturationSupported() {
        return getContrastFile().exists();
    }

    @Override
    public String getFilePath() {
        return "/sys/devices/platform/kcal_ctrl.0/kcal";
    }

    @Override
    public int getMaxValue() {
        // Largest channel value; the readProfile fallback writes it for all three channels, giving
        // "256" for each.
        return 256;
    }

    @Override
    public int getMinValue() {
        return 1;
    }

    @Override
    public List readProfile() {
        List values = super.readProfile();
        // A list of two or more values is returned as read; an empty or single-entry result falls
        // through to the fallback.
        if (values.size() > 1) {
            return values;
        } else {
            // Fall back to full intensity on every channel
            values = new ArrayList<String>();
            values.add(String.valueOf(getMaxValue()));
            values.add(String.valueOf(getMaxValue()));
            values.add(String.valueOf(getMaxValue()));
        }
        return values;
    }

    @Override
    public List getSavedValues(String config) {
        AssetManager am = App.context.getAssets();

        LinkedList<String> array = new LinkedList<>();

        InputStream open = null;
        // The cache copy is named after config and sits directly in the external cache directory;
        // each call overwrites it.
        File file = new File(String.format(Locale.US, App.context.getExternalCacheDir() + "/%s",
                config));
        // The asset is opened at getProfileFolder() followed by "/" and config. An IOException
        // while opening, copying or reading is printed, and because addAll runs last, the method
        // then returns an empty list.
        try {
            // Copy the bundled profile to the cache so it can be read as a file
            open = am.open(String.format(Locale.US, getProfileFolder() + "%s", "/" + config));
            org.apache.commons.io.FileUtils.copyInputStreamToFile(open, file);
            // Commons Lang split merges adjacent newlines and drops empty tokens, so "a\n\nb"
            // yields [a, b] and blank lines never reach the result.
            String[] c = org.apache.commons.lang3.StringUtils.split(FileUtils.readFileOrDefault(file.getAbsolutePath()), "\n");
            array.addAll(Arrays.asList(c));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The asset stream is closed whether or not the copy succeeded; a failure while
            // closing is ignored.
            try {
                if (open != null) {
                    open.close();
                }
            } catch (IOException ignored) {}
        }

        return array;
    }

    @Override
    public void restoreProfile(List old, List newp) {
        // The first entry holds the channel values separated by whitespace; for example, "256 256
        // 256" becomes a three-element list for saveProfile.
        saveProfile(Arrays.asList(org.apache.commons.lang3.StringUtils.split((String) newp.get(0))));

        // The second entry must carry at least four whitespace-separated values, in the order
        // saturation, brightness, contrast, hue; "255 255 255 0" writes 0 to the hue file. With
        // fewer tokens an ArrayIndexOutOfBoundsException is thrown before any command runs.
        String[] extras = org.apache.commons.lang3.StringUtils.split((String) newp.get(1));
        ShellUtils.runCommands(
                App.getFormattedString(R.string.echo,
                        getSaturationFile().getAbsolutePath(), extras[0]),
                App.getFormattedString(R.string.echo,
                        getBrightnessFile().getAbsolutePath(), extras[1]),
                App.getFormattedString(R.string.echo,
                        getContrastFile().getAbsolutePath(), extras[2]),
                App.getFormattedString(R.string.echo,
                        getHueFile().getAbsolutePath(), extras[3]));

        // An absent preference reads as "0", so preferences are refreshed only when color_profile
        // was explicitly set to "1".
        if (App.prefs.getString("color_profile", "0").equals("1")) {
            onRestoreProfile(null, null);
        }
    }

    @Override
    public void onRestoreProfile(List old, List newp) {
        // Values are read back through readProfile and the getters rather than copied from the
        // arguments; the RGB list is tab-joined, so ["256","256","256"] is stored as
        // "256\t256\t256".
        App.prefs.edit().putString(getFilePath(),
                org.apache.commons.lang3.StringUtils.join(readProfile(), "\t")).apply();
        App.prefs.edit().putString(getSaturationFile().getAbsolutePath(),
                getSaturation()).apply();
        App.prefs.edit().putString(getBrightnessFile().getAbsolutePath(),
                getBrightness()).apply();
        App.prefs.edit().putString(getContrastFile().getAbsolutePath(),
                getContrast()).apply();
        App.prefs.edit().putString(getHueFile().getAbsolutePath(),
                getHue()).apply();
    }

    @Override
    public void clearProfile(List profile) {
        // Removes exactly the five keys that onRestoreProfile writes.
        App.prefs.edit().remove(getFilePath()).apply();
        App.prefs.edit().remove(getSaturationFile().getAbsolutePath()).apply();
        App.prefs.edit().remove(getBrightnessFile().getAbsolutePath()).apply();
        App.prefs.edit().remove(getContrastFile().getAbsolutePath()).apply();
        App.prefs.edit().remove(getHueFile().getAbsolutePath()).apply();
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are flattened, so the flags are 0.
        return 0;
    }

    /**
     * Nothing is written here, and the Parcel constructor below reads nothing, so the two stay in
     * step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }


    ShamuColors(Parcel in) {

    }
}
