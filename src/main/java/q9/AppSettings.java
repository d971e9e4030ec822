/*
 * Keeps the night shift switches and times in App.prefs under fixed keys, behind one lazily made
 * instance. The on and off flags are stored as booleans that read as false until first written.
 * The start and end times are written as their minutes field, but they are read back through
 * NightShiftControl rather than from those keys.
 */
package q9;

import com.cynetor.kernel.application.App;

import i6.NightShiftControl;

import l3.NightShiftMode;

/**
 * The app's settings, made once.
 */
public class AppSettings {

    private static AppSettings instance;

    /**
     * Synchronized, so two threads asking at the same time for the first time still get the same
     * instance; later calls return the stored one.
     */
    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    /** Night shift switched on by hand. */
    public boolean isActive() {
        return App.prefs.getBoolean("night_shift_active", false);
    }

    public void setActive(boolean active) {
        App.prefs.edit().putBoolean("night_shift_active", active).apply();
    }

    /** Night shift following the start and end times. */
    public boolean isScheduled() {
        return App.prefs.getBoolean("night_shift_scheduled", false);
    }

    public void setScheduled(boolean scheduled) {
        App.prefs.edit().putBoolean("night_shift_scheduled", scheduled).apply();
    }

    public NightShiftMode getStartTime() {
        return NightShiftControl.getModeA();
    }

    public void setStartTime(NightShiftMode time) {
        // Only time.minutes is kept, and apply() writes it in the background without waiting.
        App.prefs.edit().putInt("night_shift_start", time.minutes).apply();
    }

    public NightShiftMode getEndTime() {
        return NightShiftControl.getModeB();
    }

    public void setEndTime(NightShiftMode time) {
        App.prefs.edit().putInt("night_shift_end", time.minutes).apply();
    }
}
