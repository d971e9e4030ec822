/*
 * Holds one kernel tunable, keyed by its file path, and writes new values through shell commands.
 * A new value is saved in App.prefs under the path only when a saved entry already exists. Two
 * paths change how the value is written or stored. The three strings travel through a Parcel in a
 * fixed order.
 */
package com.cynetor.kernel.utils;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

import java.util.Map;
import java.util.Set;

public class FileTunable implements Parcelable {

    public String path;

    public String defaultValue;

    public String currentValue;

    public void applyValue(String value) {
        applyValue(value, true);
    }

    public void applyValue(String value, boolean updateCurrentValue) {
        // A null or empty value is ignored: nothing is written, saved or changed.
        if (!TextUtils.isEmpty(value)) {
            if (path.equals("/sys/devices/virtual/timed_output/vibrator/vmax_mv_strong")) {
                ShellUtils.runCommands(VibratorUtils.buildWriteCommand(value));
            } else {
                ShellUtils.runCommands(App.getFormattedString(R.string.echo, path, value));
            }
            // Saving only refreshes an existing entry, so a tunable that was never saved stays
            // unsaved.
            if (hasSavedValue()) {
                saveValue(value);
            }

            if (updateCurrentValue) {
                if (path.equals("/sys/devices/virtual/timed_output/vibrator/vmax_mv_strong")) {
                    // For this path the value given is a percent, but currentValue holds
                    // millivolts; for example, 50 becomes 1856.
                    currentValue = String.valueOf(VibratorUtils.toMv(value));
                } else {
                    currentValue = value;
                }
            }
        }
    }

    public void saveValue(String value) {
        if (path.equals("/sys/devices/system/cpu/cpu0/cpufreq/UV_mV_table")) {
            StringBuilder s = new StringBuilder();

            // For the voltage table the value passed in is ignored. What is saved is every value
            // of CpuUtils.getVoltageTable() joined by spaces, in the map's iteration order.
            Set<Map.Entry> entries = CpuUtils.getVoltageTable().entrySet();
            for (Map.Entry e : entries) {
                s.append((String) e.getValue()).append(" ");
            }

            value = s.toString().trim();
        } else if (path.equals("/sys/block/mmcblk0/queue/scheduler")) {
            // Only the selected choice is stored; for example, "noop [cfq]" saves "cfq".
            value = VibratorUtils.selectedOption(value);
        }
        App.prefs.edit().putString(path, value).commit();
    }

    /**
     * Removes the key passed as the argument, which need not be this object's path.
     */
    public void removeSavedValue(String path) {
        App.prefs.edit().remove(path).commit();
    }

    public boolean hasSavedValue() {
        return App.prefs.getString(path, null) != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the same three strings in this order, so the two must
        // change together.
        dest.writeString(path);
        dest.writeString(defaultValue);
        dest.writeString(currentValue);
    }

    public static final Parcelable.Creator CREATOR = new FileTunableCreator();

    public FileTunable() {
    }

    /**
     * Recreate object from a parcel
     */
    FileTunable(Parcel in) {
        path = in.readString();
        defaultValue = in.readString();
        currentValue = in.readString();
    }
}
