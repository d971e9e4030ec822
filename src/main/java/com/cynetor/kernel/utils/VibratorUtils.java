/*
 * Converts vibrator strength between percent and millivolts on a linear scale of 34.8 mV per
 * percent above 116 mV, capped at 3596 mV. It also builds the shell text that writes the strong
 * and light levels, and parses whitespace-separated option lists with one bracketed choice.
 */
package com.cynetor.kernel.utils;

import org.apache.commons.lang3.StringUtils;

public class VibratorUtils {

    private static String lightPath = "/sys/devices/virtual/timed_output/vibrator/vmax_mv_light";
    private static String strongPath = "/sys/devices/virtual/timed_output/vibrator/vmax_mv_strong";
    private static int minMv = 116;
    private static int maxMv = 3596;
    private static float mvPerPercent = 34.8f;
    private static int offsetMv = 300;
    /**
     * Static fields initialize in order, so this relies on minMv and offsetMv being declared above
     * it; it equals 416.
     */
    private static int minCeilingMv = minMv + offsetMv;

    // Returns the bracketed (selected) entry without brackets, or the first entry if none is selected
    public static String selectedOption(String value) {
        String[] options = StringUtils.split(value);
        for (int i = 0; i < options.length; i++) {
            if (options[i].startsWith("["))
                return options[i].substring(1, options[i].length() - 1);
        }
        // When no token is bracketed, the first token is returned, so the input needs at least one
        // token.
        return options[0];
    }

    public static String[] parseOptions(String value) {
        String[] options = StringUtils.split(value);
        for (int i = 0; i < options.length; i++) {
            if (options[i].startsWith("[")) {
                options[i] = options[i].substring(1, options[i].length() - 1);
                break;
            }
        }
        return options;
    }

    public static String toPercent(String mv) {
        // Example: "1856" gives (1856 - 116) / 34.8 = 50, and the result is clamped to 0..100.
        return String.valueOf((int) Math.min(Math.max(
                Math.round(((double) Integer.valueOf(mv) - minMv) / mvPerPercent), 0.00), 100.00));
    }

    public static int toMv(String percent) {
        return Math.min((int) (double) Math.round((double) Integer.valueOf(percent) * mvPerPercent + minMv), maxMv);
    }

    public static String buildWriteCommand(String percent) {
        // The strong level is kept at or above 416, so the light level, 300 below it, never drops
        // under 116. For example, 50% writes 1856 and 1556, and 0% writes 416 and 116.
        int maxMv = Math.max(toMv(percent), minCeilingMv);
        int lightMv = Math.max(maxMv - offsetMv, minMv);
        String maxCmd = "echo " + maxMv + " > " + strongPath + "\n";
        String lightCmd = "echo " + lightMv + " > " + lightPath;
        return maxCmd + lightCmd;
    }

}
