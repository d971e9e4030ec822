/*
 * Handles display color through two file sets: the kcal RGB file and seven kgamma panel files
 * whose paths getValue exposes. restoreProfile echoes each profile value to its path by index,
 * then triggers kgamma_send and hands over to the inherited restoreProfile. onRestoreProfile and
 * clearProfile use the same paths as preference keys. Hue is never reported as supported, and
 * parceling carries no state.
 */
package com.cynetor.kernel.color_control;

import android.content.res.AssetManager;
import android.os.Parcel;
import android.os.Parcelable;

import com.cynetor.kernel.abstracts.AbstractColors;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.ShellUtils;
import com.cynetor.kernel.utils.FileUtils;


import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class HammerheadColors extends AbstractColors {

    HammerheadColors(Parcel in) {
    }

    public HammerheadColors() {
    }

    @Override
    public Object getValue() {
        return getGammaPaths();
    }

    @Override
    public boolean isRgbSupported() {
        return new File("/sys/devices/platform/kcal_ctrl.0/kcal").exists();
    }

    @Override
    public boolean isHueSupported() {
        return false;
    }

    @Override
    public boolean isInvertSupported() {
        // Invert support follows the kgamma_w file, the last of the gamma paths.
        return new File("/sys/module/dsi_panel/kgamma_w").exists();
    }


    @Override
    public String getFilePath() {
        return "/sys/devices/platform/kcal_ctrl.0/kcal";
    }

    @Override
    public List readProfile() {
        List<String> asList = super.readProfile();
        // Fewer than two entries are replaced by three copies of the inherited getMaxValue result.
        if (asList.size() <= 1) {
            asList = new ArrayList<>();
            asList.add(String.valueOf(getMaxValue()));
            asList.add(String.valueOf(getMaxValue()));
            asList.add(String.valueOf(getMaxValue()));
            return asList;
        }
        return asList;
    }

    /**
     * Order matters: restoreProfile and onRestoreProfile pair these paths with profile entries by
     * index.
     */
    public List getGammaPaths() {
        return Arrays.asList(
                "/sys/module/dsi_panel/kgamma_bn",
                "/sys/module/dsi_panel/kgamma_bp",
                "/sys/module/dsi_panel/kgamma_gn",
                "/sys/module/dsi_panel/kgamma_gp",
                "/sys/module/dsi_panel/kgamma_rn",
                "/sys/module/dsi_panel/kgamma_rp",
                "/sys/module/dsi_panel/kgamma_w");
    }

    @Override
    public List getSavedValues(String filename) {
        AssetManager assetManager = App.context.getAssets();
        InputStream inputStream = null;
        // Stays empty if opening or copying the asset throws.
        List<String> savedValues = new ArrayList<>();
        File file = new File(String.format(Locale.US, App.context.getExternalCacheDir() + "/%s", filename));
        try {
            inputStream = assetManager.open(String.format(Locale.US, getProfileFolder() + "%s", '/' + filename));
            org.apache.commons.io.FileUtils.copyInputStreamToFile(inputStream, file);
            // Arrays.asList gives a fixed-size list, so callers cannot add or remove entries from
            // this result; trailing blank lines are dropped by split.
            savedValues = (Arrays.asList(FileUtils.readFileOrDefault(file.getAbsolutePath()).split("\n")));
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
        for (int i = 0; i < profile.size(); i++) {
            // Profile entry i goes to path i, so path needs at least profile.size() entries; with
            // the gamma paths as path, entry 2 goes to kgamma_gn.
            ShellUtils.runCommands(String.format(Locale.US, "echo %s > %s", profile.get(i), path.get(i)));
        }
        // Writing 1 to kgamma_send comes after every value is echoed.
        ShellUtils.runCommands(String.format(Locale.US, "echo %s > %s",
                1, "/sys/module/dsi_panel/kgamma_send"));
        super.restoreProfile(path, profile);
    }

    @Override
    public void onRestoreProfile(List path, List profile) {
        for (int i = 0; i < path.size(); i++) {
            // Iterates by path length, so profile must hold at least as many entries as path.
            App.prefs.edit().putString((String) path.get(i), (String) profile.get(i)).apply();
        }
    }

    @Override
    public void clearProfile(List path) {
        for (int i = 0; i < path.size(); i++) {
            // Removes only the keys named in path; the getFilePath key is not touched here.
            App.prefs.edit().remove((String) path.get(i)).apply();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator CREATOR = new HammerheadColorsCreator();

}
