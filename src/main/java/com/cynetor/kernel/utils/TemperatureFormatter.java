/*
 * Formats a whole-degree Celsius reading in the unit chosen in preferences.
 */
package com.cynetor.kernel.utils;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

public class TemperatureFormatter {

    public static String formatTemperature(String celsius) {
        int value;
        try {
            value = Integer.parseInt(celsius.trim());
        } catch (NumberFormatException e) {
            return App.getResString(R.string.temp_not_supported);
        }

        if (App.prefs.getString("temperature_type", "c").equals("f")) {
            // Integer maths truncates: 37 gives 333 / 5 = 66, plus 32 is 98; any setting other
            // than "f" shows Celsius.
            return App.getFormattedString(R.string.temperature_fahrenheit, value * 9 / 5 + 32);
        }

        return App.getFormattedString(R.string.temperature_celsius, value);
    }
}
