/*
 * Drives display color calibration through kcal sysfs files: reports which controls exist,
 * supplies RGB defaults, and loads profiles bundled as assets and applies them. restoreProfile
 * writes the RGB line via the inherited saveProfile and four picture values via shell echo. Then,
 * when the color_profile preference is "1", it stores readProfile and the four picture getters'
 * results in preferences through onRestoreProfile; clearProfile removes those keys.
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

public class AnglerColors extends AbstractColors {

    AnglerColors(Parcel in) {
    }

    public AnglerColors() {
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
        // Together with getMinValue this gives callers the RGB range 1 to 256, and readProfile
        // also uses 256 as the per-channel default.
        return 256;
    }

    @Override
    public int getMinValue() {
        return 1;
    }

    @Override
    public List readProfile() {
        List<String> asList = super.readProfile();
        // A result of zero or one entries is treated as unreadable and replaced by three defaults,
        // so a read that yields nothing gives ["256", "256", "256"].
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
        File file = new File(String.format(Locale.US, App.context.getExternalCacheDir() + "/%s", filename));
        try {
            // Concatenating '/' with filename produces a String, so the asset path is the profile
            // folder, a slash, then the file name.
            inputStream = assetManager.open(String.format(Locale.US, getProfileFolder() + "%s",
                    '/' + filename));
            org.apache.commons.io.FileUtils.copyInputStreamToFile(inputStream, file);

            String[] contents = StringUtils.split(FileUtils.readFileOrDefault(file.getAbsolutePath()), "\n");
            savedValues.addAll(Arrays.asList(contents));
        } catch (IOException e) {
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
        // Entry 0 is the whitespace-separated RGB line handed to saveProfile; entry 1 holds four
        // whitespace-separated values, and fewer than four makes the index access below throw.
        saveProfile(Arrays.asList(StringUtils.split((String) profile.get(0))));
        String[] saturation = StringUtils.split((String) profile.get(1));

        // Tokens map by position: for "255 255 35 0" saturation gets 255, brightness 255, contrast
        // 35 and hue 0.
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
        // Keys are the sysfs paths themselves; the RGB list is stored joined with tabs, and both
        // arguments are ignored, so null is accepted.
        App.prefs.edit().putString(getFilePath(), StringUtils.join(readProfile(), "\t")).apply();

        App.prefs.edit().putString(getSaturationFile().getAbsolutePath(), getSaturation()).apply();
        App.prefs.edit().putString(getBrightnessFile().getAbsolutePath(), getBrightness()).apply();
        App.prefs.edit().putString(getContrastFile().getAbsolutePath(), getContrast()).apply();
        App.prefs.edit().putString(getHueFile().getAbsolutePath(), getHue()).apply();
    }

    @Override
    public void clearProfile(List path) {
        // The path argument is unused; the removed keys are exactly the ones onRestoreProfile
        // writes.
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

    public static final Parcelable.Creator CREATOR = new AnglerColorsCreator();

}
