/*
 * Controls display color through the kcal RGB file plus fifteen gammacontrol files listed by
 * getGammaPaths, which getValue also returns. Profiles share one layout: entry 0 is a
 * space-separated RGB line, and entry j is the value for gamma path j - 1. getSavedValues builds
 * that layout from a bundled asset, restoreProfile writes it to the files, onRestoreProfile copies
 * it into preferences, and clearProfile removes those keys.
 */
package com.cynetor.kernel.color_control;

import android.content.res.AssetManager;
import android.os.Parcel;
import android.os.Parcelable;

import com.cynetor.kernel.abstracts.AbstractColors;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.PreferenceUtils;
import com.cynetor.kernel.utils.ShellUtils;
import com.cynetor.kernel.utils.FileUtils;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class MakoColors extends AbstractColors {
    /**
     * Shared by all instances and filled on the first getGammaPaths call; assigning it from
     * outside changes the paths every instance uses.
     */
    public static List cachedPaths;

    MakoColors(Parcel in) {
    }

    public MakoColors() {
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
        // Hue support is tied to the saturation file of the gammacontrol set.
        return new File("/sys/class/misc/gammacontrol/saturation").exists();
    }


    @Override
    public String getFilePath() {
        return "/sys/devices/platform/kcal_ctrl.0/kcal";
    }

    @Override
    public List readProfile() {
        List<String> list = super.readProfile();
        if (list.size() <= 1) {
            // File is "clean" -- need default value
            return Arrays.asList(
                    String.valueOf(getMaxValue()), String.valueOf(getMaxValue()), String.valueOf(getMaxValue())
            );
        }

        return list;
    }

    public List getGammaPaths() {
        if (cachedPaths == null) {
            // Index order defines the profile layout: red, green and blue groups first, then
            // saturation, contrast and brightness at indexes 12 to 14.
            cachedPaths = Arrays.asList(
                    "/sys/class/misc/gammacontrol/red_greys",
                    "/sys/class/misc/gammacontrol/red_mids",
                    "/sys/class/misc/gammacontrol/red_blacks",
                    "/sys/class/misc/gammacontrol/red_whites",
                    "/sys/class/misc/gammacontrol/green_greys",
                    "/sys/class/misc/gammacontrol/green_mids",
                    "/sys/class/misc/gammacontrol/green_blacks",
                    "/sys/class/misc/gammacontrol/green_whites",
                    "/sys/class/misc/gammacontrol/blue_greys",
                    "/sys/class/misc/gammacontrol/blue_mids",
                    "/sys/class/misc/gammacontrol/blue_blacks",
                    "/sys/class/misc/gammacontrol/blue_whites",
                    "/sys/class/misc/gammacontrol/saturation",
                    "/sys/class/misc/gammacontrol/contrast",
                    "/sys/class/misc/gammacontrol/brightness");
        }
        return cachedPaths;
    }

    @Override
    public void saveProfile(List values) {
        // Anything other than exactly three values is ignored without writing or logging.
        if (values == null || values.size() != 3) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        for (String value : (List<String>) values) {
            sb.append(value).append(" ");
        }

        // For ["200", "180", "256"] the joined value is "200 180 256".
        String newValue = sb.toString().trim();

        try {
            // The RGB value is written first, then 1 goes to kcal_ctrl.
            org.apache.commons.io.FileUtils.writeStringToFile(new File(getFilePath()), newValue, "UTF-8");
            org.apache.commons.io.FileUtils.writeStringToFile(new File("/sys/devices/platform/kcal_ctrl.0/kcal_ctrl"),
                    "1", "UTF-8");
        } catch (IOException e) {
            // If either direct write fails, both are repeated through shell echo commands.
            App.log(e);
            ShellUtils.runCommands(
                    String.format(Locale.US, "echo %s > %s", newValue, getFilePath()),
                    String.format(Locale.US, "echo 1 > %s", "/sys/devices/platform/kcal_ctrl.0/kcal_ctrl"));
        }

        // The path's preference is rewritten only when PreferenceUtils.getPref returns non-null
        // for it; otherwise nothing is saved here.
        if (PreferenceUtils.getPref(getFilePath(), null) != null) {
            App.prefs.edit().putString(getFilePath(), newValue).apply();
        }
    }

    @Override
    public List getSavedValues(String filename) {
        AssetManager assetManager = App.context.getAssets();
        InputStream inputStream = null;
        List<String> savedValues = new LinkedList<>();
        File file = new File(String.format(Locale.US, App.context.getExternalCacheDir() + "/%s", filename));
        try {
            inputStream = assetManager.open(String.format(Locale.US, getProfileFolder() + "%s",
                    '/' + filename));
            org.apache.commons.io.FileUtils.copyInputStreamToFile(inputStream, file);

            String saturationLine = FileUtils.readFileOrDefault(file.getAbsolutePath());
            // Splitting on any whitespace run merges lines and spaces, so the whole file becomes
            // one token list.
            String[] saturationValues = saturationLine.split("\\s+");
            StringBuilder sb = new StringBuilder();
            // The file must hold at least three tokens; fewer throw
            // ArrayIndexOutOfBoundsException, which the IOException handler below does not catch.
            for (int i = 0; i < 3; i++) {
                sb.append(saturationValues[i]).append(" ");
            }

            savedValues.addAll(Arrays.asList(saturationValues));
            // Dropping the three RGB tokens and inserting their joined form turns, for example,
            // ["255", "250", "240", "30"] into ["255 250 240", "30"].
            savedValues.remove(0);
            savedValues.remove(0);
            savedValues.remove(0);
            savedValues.add(0, sb.toString().trim());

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
        try {
            saveProfile(Arrays.asList(StringUtils.split((String) profile.get(0))));
            // j runs one ahead of i because entry 0 was consumed by saveProfile above.
            for (int i = 0, j = 1; i < path.size(); i++, j++) {
                try {
                    org.apache.commons.io.FileUtils.writeStringToFile(new File((String) path.get(i)), (String) profile.get(j));
                } catch (IOException e) {
                    // A failed direct write for a path falls back to a shell echo of the same
                    // value.
                    ShellUtils.runCommands(String.format(Locale.US, "echo %s > %s", profile.get(j), path.get(i)));
                }
            }
            // Reached only when every index lookup succeeded; writes made before an out-of-range
            // lookup stay applied.
            super.restoreProfile(path, profile);
        } catch (IndexOutOfBoundsException e) {
            //- Profile corrupt; ignore
        }
    }

    @Override
    public void onRestoreProfile(List path, List profile) {
        List colorList = readProfile();
        StringBuilder sb = new StringBuilder();
        for (Object str : colorList) {
            sb.append(str).append(" ");
        }
        // Stores the current RGB list joined with single spaces, the same form saveProfile writes
        // to the kcal file.
        App.prefs.edit().putString(getFilePath(), sb.toString().trim()).apply();
        // As in restoreProfile, profile entry i + 1 pairs with path i, after the RGB line.
        for (int i = 0; i < path.size(); i++) {
            App.prefs.edit().putString((String) path.get(i), (String) profile.get(i + 1)).apply();
        }
    }

    @Override
    public void clearProfile(List path) {
        // Removes the RGB key plus every key in path, mirroring what onRestoreProfile writes.
        App.prefs.edit().remove(getFilePath()).apply();
        for (int i = 0; i < path.size(); i++) {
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

    public static final Parcelable.Creator CREATOR = new MakoColorsCreator();

}
