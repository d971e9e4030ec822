/*
 * Reads battery state from the sticky ACTION_BATTERY_CHANGED broadcast and runs a battery-saver
 * check on it. onHandleWork compares the level with the "battery_saver_levels" preference and
 * enqueues a performance profile change in PerformanceProfilesService when the level crosses it.
 * It keeps in "battery_saver_events" whether it made that switch and whether switching is snoozed.
 * While the saver level is above zero, each run sets an alarm for BatteryLevelBroadcast one minute
 * later.
 */
package com.cynetor.kernel.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.broadcasts.BatteryLevelBroadcast;
import com.cynetor.kernel.utils.SystemProps;

public class BatteryLevelService extends JobIntentService {

    public static void setAutoLowPowerSnoozing(boolean enable) {
        // Enabling is ignored while the battery is above the saver level, e.g. level 50 with saver
        // 15. Disabling is always stored.
        if (enable && getBatteryLevel() > getBatterySaverLevel()) {
            return;
        }
        App.context.getSharedPreferences("battery_saver_events", Context.MODE_PRIVATE).edit()
                .putBoolean("auto_low_power_snoozing", enable).apply();
    }

    public static boolean isAutoLowPowerSnoozing() {
        return App.context.getSharedPreferences("battery_saver_events", Context.MODE_PRIVATE)
                .getBoolean("auto_low_power_snoozing",false);
    }

    public static int getBatterySaverLevel() {
        // Stored as a string and parsed here. An unset preference gives "0", and a non-numeric
        // value throws NumberFormatException.
        return Integer.parseInt(App.prefs
                .getString("battery_saver_levels", "0"));
    }

    public static boolean isBatteryCharging() {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // With a null receiver, registerReceiver returns the current sticky battery intent, or
        // null, and registers nothing. Each reader here falls back to a default on null.
        Intent batteryStatus = App.context.registerReceiver(null, ifilter);

        int status = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1) : -1;

        return status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /** True while the battery is charging or full on the charger. */
    public static boolean isCharging() {
        Intent batteryStatus = App.context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1) : -1;
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    public static int getBatteryLevel() {
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = App.context.registerReceiver(null, iFilter);

        int level = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) : 0;

        return level;
    }

    public static int getBatteryTemperature() {
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = App.context.registerReceiver(null, iFilter);

        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, and integer division drops the
        // fraction: 354 gives 35.
        int temperature = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10 : 0;
        return temperature;
    }

    public static String getBatteryTemperatureText() {
        if (App.prefs.getString("temperature_type", "c").equals("f")) {
            // Converted from the already truncated Celsius value with integer math: 35 gives
            // 35*9/5+32 = 95, shown as "95ºF".
            return String.valueOf(getBatteryTemperature() * 9 / 5 + 32 + "ºF");
        } else
            return  String.valueOf(getBatteryTemperature() + "ºC");
    }

    public static boolean isPluggedIn() {
        Intent intent =
                App.context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        boolean isPlugged = false;
        if (intent != null) {
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            isPlugged = plugged == BatteryManager.BATTERY_PLUGGED_AC
                    || plugged == BatteryManager.BATTERY_PLUGGED_USB;
            // AC, USB and wireless all count as plugged. A missing extra (-1) stays false.
            if (isPlugged || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
                isPlugged = true;
            }
        }
        return isPlugged;
    }

    public static void startWork(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, BatteryLevelService.class,
                65541, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        int saverLevel = getBatterySaverLevel();
        String currentProfile = SystemProps.get("fku.perf.profile");
        // An empty or unset property gives -1, which matches neither 0 nor a stored marker of 0. A
        // non-numeric value throws.
        int profile = TextUtils.isEmpty(currentProfile) ? -1 : Integer.valueOf(currentProfile);

        SharedPreferences preferences = App.context.getSharedPreferences("battery_saver_events", Context.MODE_PRIVATE);
        int previousProfile = preferences.getInt("prev_perf_profile", -1);

        // Example: level 14, saver 15, profile 1, prev -1 switches to the power-saving
        // battery-saver profile. prev_perf_profile is set to 0 to mark that this service lowered
        // it.
        if (getBatteryLevel() <= saverLevel) {
            if (profile != 0 && profile != previousProfile
                    && !isAutoLowPowerSnoozing()) {
                preferences.edit().putInt("prev_perf_profile", 0).apply();
                Intent enqueue = new Intent(App.context.getString(R.string.perf_profile_power_saving_battery_saver));
                PerformanceProfilesService.enqueue(this, enqueue);
            }
        } else {
            // Back above the saver level, the balance profile returns only when the marker is 0,
            // meaning this service lowered it. The marker is then reset to -1, so this happens
            // once per crossing.
            if (profile == 0 && !isAutoLowPowerSnoozing() && previousProfile == 0) {
                preferences.edit().putInt("prev_perf_profile", -1).apply();
                Intent enqueue = new Intent(App.context.getString(R.string.perf_profile_balance_battery_saver));
                PerformanceProfilesService.enqueue(this, enqueue);
            }

            // Leaving the saver range ends any snooze, so the next drop below the level can switch
            // again.
            if (isAutoLowPowerSnoozing()) {
                setAutoLowPowerSnoozing(false);
            }
        }

        // With saver level 0 no alarm is set, so this service does not reschedule itself.
        if (saverLevel > 0) {
            // The same request code and target with FLAG_UPDATE_CURRENT yield the same
            // PendingIntent, so set replaces any pending alarm rather than adding one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this,
                    65541,
                    new Intent(this, BatteryLevelBroadcast.class),
                    PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 60 * 1000, pendingIntent);
            }
        }
    }
}
