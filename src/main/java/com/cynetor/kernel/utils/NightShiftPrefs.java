/*
 * Keeps the chosen temperature in the app preferences under one key shared by getTemperature and
 * setTemperature, and turns a temperature into shell commands for the device's colour file.
 */
package com.cynetor.kernel.utils;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.AbstractColors;
import com.cynetor.kernel.application.App;

import java.util.ArrayList;
import java.util.List;

import i6.NightShiftControl;

import q9.AppSettings;

/**
 * The night shift settings and the colour temperature: 0 leaves the panel neutral, 32 (the
 * slider's end) writes full red, three quarters green and half blue, as NightShiftControl does.
 */
public class NightShiftPrefs {

    public static AppSettings getSettings() {
        return AppSettings.getInstance();
    }

    /** Writes back the RGB profile kept for boot. */
    public static void restoreDisplay() {
        NightShiftControl.setEnabled(false);
    }

    public static int getTemperature() {
        // 16 is used until a temperature has been saved.
        return App.prefs.getInt("night_shift_temperature", 16);
    }

    public static void setTemperature(int temperature) {
        App.prefs.edit().putInt("night_shift_temperature", temperature).apply();
    }

    /** The commands writing the device's RGB colour file for this temperature; none without one. */
    public static List<String> getTemperatureCommands(int temperature) {
        List<String> commands = new ArrayList<>();
        AbstractColors colors = App.device.getColorsInstance();
        String path = colors.getFilePath();
        // A device whose colours have no file path gets an empty list, so running the result
        // changes nothing.
        if (path == null) {
            return commands;
        }
        int max = colors.getMaxValue();
        // Each product is divided after multiplying and rounds down: max 255 at the default 16
        // gives 255, 255 - 4080/128 = 224 and 255 - 4080/64 = 192, while 0 gives max for all
        // three.
        String value = max + " " + (max - max * temperature / 128) + " " + (max - max * temperature / 64);
        commands.add(App.context.getString(R.string.echo, path, value));
        return commands;
    }
}
