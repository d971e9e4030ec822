/*
 * Base color-calibration model that reads and writes display tuning values through files and shell
 * commands. Subclasses supply the file path, the supported flags and the value list. readProfile
 * parses the file into tokens, and saveProfile joins three tokens with tabs and echoes them back
 * through ShellUtils. The contrast, hue, invert, saturation, brightness and hbm getters each read
 * one fixed file and fall back to a default on IOException. Device profile presets are found in an
 * asset folder named after Build.DEVICE, and the "color_profile" preference controls whether
 * restoreProfile forwards to its hook.
 */
package com.cynetor.kernel.abstracts;

import android.content.res.AssetManager;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.cynetor.kernel.R;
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

public class AbstractColors implements Parcelable {

    /*

        ***** PARCELABLE OBJECT *****

     */
    public static final Parcelable.Creator<AbstractColors> CREATOR = new ColorsCreator();

    /*

        ***** GETTER FUNCTIONS *****

     */
    public boolean isRgbSupported() {
        return false;
    }

    public boolean isHueSupported() {
        return false;
    }

    public boolean isInvertSupported() {
        return false;
    }

    public boolean isSaturationSupported() {
        return false;
    }

    public String getFilePath() {
        // readProfile passes this value to new File, which throws NullPointerException on null, so
        // readProfile needs a subclass that returns a real path.
        return null;
    }

    public Object getValue() {
        return null;
    }

    public List readProfile() {
        // A missing file gives an empty mutable list. A readable file gives its
        // whitespace-separated tokens. Any exception during the read or the split gives three
        // copies of getMaxValue, for example "255", "255", "255".
        List<String> profile;
        final File file = new File(getFilePath());

        if (!file.exists()) {
            profile = new ArrayList<>();
        }else {
            try {
                final String value = FileUtils.readFileOrDefault(getFilePath());

                // The list from Arrays.asList is fixed-size, so callers can replace entries but
                // cannot add or remove them.
                profile = Arrays.asList(org.apache.commons.lang3.StringUtils.split(value));
            }catch (Exception e) {
                String max = String.valueOf(getMaxValue());

                profile = Arrays.asList(max, max, max);
            }
        }

        return profile;
    }

    public List getValues() {
        // getValue is treated as a list of file paths, and each is read in order, so values.get(i)
        // belongs to paths.get(i).
        final List<String> paths = (List<String>) getValue();
        final List<String> values = new ArrayList<>();

        for (String path : paths) {
            values.add(FileUtils.readFileOrDefault(path));
        }

        return values;
    }

    public File getContrastFile() {
        return new File("/sys/devices/platform/kcal_ctrl.0/kcal_cont");
    }

    public String getContrast() {
        // Each getter starts from its default, which is 255 for contrast, saturation and
        // brightness and 0 for hue, invert and hbm. It keeps that default when the read throws
        // IOException. trim strips surrounding whitespace such as a trailing newline.
        String value = "255";

        try {
            value = org.apache.commons.io.FileUtils.readFileToString(getContrastFile()).trim();
        }catch (IOException e) { }

        return value;
    }

    public File getHueFile() {
        return new File("/sys/devices/platform/kcal_ctrl.0/kcal_hue");
    }

    public String getHue() {
        String value = "0";

        try {
            value = org.apache.commons.io.FileUtils.readFileToString(getHueFile()).trim();
        }catch (IOException e) { }

        return value;
    }

    public File getInvertFile() {
        return new File("/sys/devices/platform/kcal_ctrl.0/kcal_invert");
    }

    public String getInvert() {
        String value = "0";

        try {
            value = org.apache.commons.io.FileUtils.readFileToString(getInvertFile()).trim();
        }catch (IOException e) { }

        return value;
    }

    public File getSaturationFile() {
        return new File("/sys/devices/platform/kcal_ctrl.0/kcal_sat");
    }

    public String getSaturation() {
        String value = "255";

        try {
            value = org.apache.commons.io.FileUtils.readFileToString(getSaturationFile()).trim();
        }catch (IOException e) { }

        return value;
    }

    public File getBrightnessFile() {
        return new File("/sys/devices/platform/kcal_ctrl.0/kcal_val");
    }

    public String getBrightness() {
        String value = "255";

        try {
            value = org.apache.commons.io.FileUtils.readFileToString(getBrightnessFile()).trim();
        }catch (IOException e) { }

        return value;
    }

    public File getHbmFile() {
        return new File("/sys/devices/virtual/graphics/fb0/hbm");
    }

    public String getHbm() {
        String value = "0";

        try {
            value = org.apache.commons.io.FileUtils.readFileToString(getHbmFile()).trim();
        }catch (IOException e) { }

        return value;
    }

    public int getMaxValue() {
        // Values run from getMinValue 0 to 255, and the default equals the maximum.
        return 255;
    }

    public int getMinValue() {
        return 0;
    }

    public int getDefaultValue() {
        return 255;
    }


    /*

        ***** SETTER FUNCTIONS *****

     */
    public void saveProfile(List profile) {
        // Only a list of exactly three entries is written. For example, [255, 240, 230] becomes
        // "255\t240\t230" and is echoed to getFilePath. Any other size, or null, does nothing.
        if (profile != null && profile.size() == 3) {
            final String joined = org.apache.commons.lang3.StringUtils.join(profile, "\t");

            App.log(joined);

            ShellUtils.runCommands(App.getFormattedString(R.string.echo, getFilePath(), joined));

            // The preference keyed by the file path is only overwritten when it already holds a
            // value, so saving never creates that preference entry.
            if (PreferenceUtils.getPref(getFilePath(), null) != null) {
                App.prefs.edit().putString(getFilePath(), joined).apply();
            }
        }
    }

    public void runEcho(String value, String path) {
        // Note the argument order: the value comes first here, but the echo resource is formatted
        // with the path first and then the value.
        ShellUtils.runCommands(App.getFormattedString(R.string.echo, path, value));
    }

    /**
     * Empty hook for subclasses to react to a loaded profile.
     */
    public void onProfileLoaded(List profile) { }

    public boolean hasProfilesForDevice() {
        final AssetManager manager = App.context.getAssets();
        boolean hasProfile = false;

        try {
            // Scans the top-level asset names for the device folder. An IOException counts as no
            // profiles.
            for (String asset : manager.list("")) {
                if (asset.equals(getProfileFolder())) {
                    hasProfile = true;
                    break;
                }
            }
        }catch (IOException e) {
            e.printStackTrace();
            hasProfile = false;
        }

        return hasProfile && (isHueSupported() || isSaturationSupported() || isInvertSupported());
    }

    public String getProfileFolder() {
        // Locale.US keeps the formatting locale-independent. For example, device "hammerhead"
        // gives "profiles_hammerhead".
        return String.format(Locale.US, "profiles_%s", Build.DEVICE);
    }

    public List listProfiles() {
        final List<String> profiles;

        try {
            final AssetManager manager = App.context.getAssets();

            // Returns the asset names inside the device folder. Any exception, including a missing
            // folder, gives a fresh empty list.
            profiles = Arrays.asList(manager.list(getProfileFolder()));
        }catch (Exception e) {
            return new ArrayList<>();
        }

        return profiles;
    }

    public List getSavedValues(String name) {
        // The base class has no saved values and returns a new empty list on each call.
        return new ArrayList();
    }

    public void restoreProfile(List values, List names) {
        // Forwards to onRestoreProfile only while "color_profile" holds a value. clearProfile
        // removes that key, so afterwards restoring does nothing until the key is set again.
        if (App.prefs.getString("color_profile", null) != null) {
            onRestoreProfile(values, names);
        }
    }

    public void onRestoreProfile(List values, List names) { }

    public void clearProfile(List values) {
        App.prefs.edit().remove("color_profile").apply();
    }


    /*

        ***** INNER FUNCTIONS *****

     */
    public AbstractColors getColors() {
        // Returns the shared instance held by App.device, which need not be this object.
        return App.device.getColorsInstance();
    }


    /*

    ***** PARCELABLE FUNCTIONS *****

 */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) { }

    public AbstractColors() { }

    AbstractColors(Parcel in) { }
}
