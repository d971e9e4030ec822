/*
 * Turns raw numbers into display strings in the default locale, so decimal separators follow the
 * device settings. formatBytes divides by 1024 until the value drops below 1024 or the largest
 * unit is reached; formatSpeed feeds it bytes per second. Temperatures and durations are converted
 * by hand, while times and dates go through the platform's DateFormat and DateUtils.
 */
package com.welnelin.systemmonitor.format;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Date;
import java.util.Locale;

/**
 * Text forms of the values the monitor shows: sizes, speeds, frequencies, percentages,
 * temperatures, durations and dates.
 */
public class Formatters {

    /**
     * The index equals the number of 1024 divisions, and precision grows with the unit.
     */
    private static final String[] SIZE_UNITS = {"%.0f B", "%.0f KB", "%.1f MB", "%.2f GB", "%.3f TB"};

    public static String formatBytes(double bytes) {
        int index = 0;
        // Example: 1536000 becomes 1500 and then 1.46, which prints as "1.5 MB".
        while (bytes >= 1024 && index < SIZE_UNITS.length - 1) {
            bytes /= 1024;
            index++;
        }
        return String.format(Locale.getDefault(), SIZE_UNITS[index], bytes);
    }

    public static String formatMegabytes(double megabytes) {
        if (megabytes >= 1024)
            return String.format(Locale.getDefault(), "%.2f GB", megabytes / 1024);
        return String.format(Locale.getDefault(), "%.0f MB", megabytes);
    }

    public static String formatFrequency(double kHz) {
        if (kHz >= 1000000)
            return String.format(Locale.getDefault(), "%.2f GHz", kHz / 1000000);
        return String.format(Locale.getDefault(), "%.0f MHz", kHz / 1000);
    }

    public static String formatMhzFromKhz(int kHz) {
        // Integer division truncates: 1499999 kHz prints as "1499 MHz".
        return (kHz / 1000) + " MHz";
    }

    public static String formatPercent(double percent) {
        return String.format(Locale.getDefault(), "%.0f%%", percent);
    }

    public static String percentOrOffline(float percent) {
        if (percent < 0)
            return "Offline";
        return formatPercent(percent);
    }

    public static String percentOrZero(float percent) {
        if (percent < 0)
            return formatPercent(0);
        return formatPercent(percent);
    }

    public static String formatSpeed(double bytes, long intervalMs) {
        // A non-positive interval is treated as one second. Example: 51200 bytes over 500 ms is
        // 102400 bytes per second, which prints as "100 KB/s".
        if (intervalMs <= 0)
            intervalMs = 1000;
        return formatBytes(bytes * 1000 / intervalMs) + "/s";
    }

    /**
     * The value is in tenths of a degree Celsius; a unit of 1 shows Fahrenheit.
     */
    public static CharSequence formatTemperature(int tenths, int unit, Context context) {
        // Example: 365 gives "36.5 °C", or "97.7 °F" when unit is 1.
        double celsius = tenths / 10.0;
        if (unit == 1)
            return String.format(Locale.getDefault(), "%.1f °F", celsius * 9 / 5 + 32);
        return String.format(Locale.getDefault(), "%.1f °C", celsius);
    }

    public static String formatDuration(long ms, Context context) {
        // The sign is dropped. Example: 3725000 ms is 3725 s, which prints as "1h 2m"; leftover
        // seconds are not shown once hours appear.
        long seconds = Math.abs(ms) / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        if (hours > 0)
            return hours + "h " + minutes + "m";
        if (minutes > 0)
            return minutes + "m " + (seconds % 60) + "s";
        return (seconds % 60) + "s";
    }

    public static String formatTime(long ms, Context context) {
        return android.text.format.DateFormat.getTimeFormat(context).format(new Date(ms));
    }

    public static String formatRelativeDate(long ms, Context context) {
        // The text is relative to the current time and rounded to whole days.
        return DateUtils.getRelativeTimeSpanString(ms, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString();
    }

    public static String formatDayLabel(Date date, Context context) {
        return android.text.format.DateFormat.format("EEE", date).toString();
    }
}
