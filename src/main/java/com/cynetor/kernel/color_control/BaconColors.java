/*
 * Applies display color profiles through kcal sysfs files: reports support, defaults the RGB
 * reading, and loads profiles bundled as assets and writes them. restoreProfile sends the RGB line
 * to the inherited saveProfile and four picture values to their files via shell echo. It then
 * records values in preferences through onRestoreProfile when the color_profile preference is "1";
 * clearProfile removes the same keys.
 */
package com.cynetor.kernel.color_control;

import android.content.res.AssetManager;
import android.os.Parcel;
import android.os.Parcelable;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.AbstractColors;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.ShellUtils;
import com.cynetor.kernel.utils.FileUtils;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class BaconColors extends AbstractColors {
    /**
     * Parceling carries no state: this constructor reads nothing and writeToParcel writes nothing.
     */
    BaconColors(Parcel in) {
    }

    public BaconColors() {
    }

    @Override
    public boolean isRgbSupported() {
        return new File("/sys/devices/platform/kcal_ctrl.0/kcal").exists();
    }

    @Override
    public String getFilePath() {
        return "/sys/devices/platform/kcal_ctrl.0/kcal";
    }

    @Override
    public boolean isSaturationSupported() {
        return getContrastFile().exists();
    }

    @Override
    public int getMaxValue() {
        return 256;
    }
    
    @Override
    public List readProfile() {
        List<String> asList = super.readProfile();
        // Zero or one entries count as an unread file and become three copies of 256, the
        // getMaxValue result.
        if (asList.size() <= 1) {
            asList = new ArrayList<>();
            asList.add(String.valueOf(getMaxValue()));
            asList.add(String.valueOf(getMaxValue()));
            asList.add(String.valueOf(getMaxValue()));
            return asList;
        }
        return asList;
    }

    @Override
    public List getSavedValues(String filename) {
        AssetManager assetManager = App.context.getAssets();

        InputStream inputStream = null;

        List<String> savedValues = new LinkedList<>();

        // The asset is copied into the external cache directory under the same name and parsed
        // from that copy.
        File file = new File(String.format(Locale.US, App.context.getExternalCacheDir() + "/%s", filename));
        try {
            inputStream = assetManager.open(String.format(Locale.US, getProfileFolder() + "%s",
                    '/' + filename));
            org.apache.commons.io.FileUtils.copyInputStreamToFile(inputStream, file);

            String contents = FileUtils.readFileOrDefault(file.getAbsolutePath());
            // String.split keeps blank lines between entries as empty strings but drops trailing
            // ones, so an empty middle line still occupies a slot.
            savedValues.addAll(Arrays.asList(contents.split("\n")));
        } catch (IOException e) {
            // A failed open or copy is printed only; the caller gets the list as built, normally
            // empty.
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return savedValues;
    }

    @Override
    public void restoreProfile(List path, List profile) {
        saveProfile(Arrays.asList(StringUtils.split((String) profile.get(0))));
        // Splitting on single spaces means two spaces in a row create an empty token and shift
        // later values; four tokens are required or the index access throws.
        String[] saturation = ((String) profile.get(1)).split(" ");

        // Order is fixed, so "255 250 30 0" gives saturation 255, brightness 250, contrast 30 and
        // hue 0.
        ShellUtils.runCommands(
                App.getFormattedString(R.string.echo, getSaturationFile().getAbsolutePath(), saturation[0]),
                App.getFormattedString(R.string.echo, getBrightnessFile().getAbsolutePath(), saturation[1]),
                App.getFormattedString(R.string.echo, getContrastFile().getAbsolutePath(), saturation[2]),
                App.getFormattedString(R.string.echo, getHueFile().getAbsolutePath(), saturation[3]));

        if (App.prefs.getString("color_profile", "0").equals("1")) {
            onRestoreProfile(null, null);
        }
    }

    @Override
    public void onRestoreProfile(List path, List profile) {
        // Each sysfs path is its own preference key; the RGB list is joined with tabs, and both
        // arguments are ignored.
        App.prefs.edit().putString(getFilePath(), StringUtils.join(readProfile(), "\t")).apply();

        App.prefs.edit().putString(getSaturationFile().getAbsolutePath(), getSaturation()).apply();
        App.prefs.edit().putString(getBrightnessFile().getAbsolutePath(), getBrightness()).apply();
        App.prefs.edit().putString(getContrastFile().getAbsolutePath(), getContrast()).apply();
        App.prefs.edit().putString(getHueFile().getAbsolutePath(), getHue()).apply();
    }

    @Override
    public void clearProfile(List path) {
        // Removes exactly the five keys onRestoreProfile writes; the path argument is unused.
        App.prefs.edit().remove(getFilePath()).apply();

        App.prefs.edit().remove(getSaturationFile().getAbsolutePath()).apply();
        App.prefs.edit().remove(getBrightnessFile().getAbsolutePath()).apply();
        App.prefs.edit().remove(getContrastFile().getAbsolutePath()).apply();
        App.prefs.edit().remove(getHueFile().getAbsolutePath()).apply();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator CREATOR = new BaconColorsCreator();

}
