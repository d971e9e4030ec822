package i6;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.AbstractColors;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.ShellUtils;

import l3.NightShiftMode;

/**
 * Night shift: a warmer panel, written to the device's RGB colour file through the root shell,
 * from the start time (mode A) to the end time (mode B).
 */
public class NightShiftControl {

    /**
     * On writes full red, three quarters green and half blue; off writes back the RGB profile
     * kept for boot, or full values when none is kept.
     */
    public static void setEnabled(boolean enabled) {
        AbstractColors colors = App.device.getColorsInstance();
        String path = colors.getFilePath();
        // Devices without an RGB colour file have nothing to write.
        if (path == null) {
            return;
        }
        int max = colors.getMaxValue();
        String value = enabled
                ? max + " " + (max * 3 / 4) + " " + (max / 2)
                : App.prefs.getString(path, max + " " + max + " " + max);
        ShellUtils.runCommands(App.context.getString(R.string.echo, path, value));
        App.prefs.edit().putBoolean("night_shift_enabled", enabled).apply();
    }

    /** The start time, 22:00 until one is chosen. */
    public static NightShiftMode getModeA() {
        return new NightShiftMode(App.prefs.getInt("night_shift_start", 22 * 60));
    }

    /** The end time, 07:00 until one is chosen. */
    public static NightShiftMode getModeB() {
        return new NightShiftMode(App.prefs.getInt("night_shift_end", 7 * 60));
    }
}
