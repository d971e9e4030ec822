/*
 * Applies one of three performance profiles named by an intent action, either as queued background
 * work or through a direct call to applyProfile. The action gives a value of 0 for power save, 1
 * for balanced or 2 for performance, and can toggle Android's global low_power setting. Both
 * command strings then go to Shell.b, the value is stored in preferences and
 * PerformanceProfilesWidget is refreshed.
 */
package com.cynetor.kernel.services;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.fragments.PerformanceProfiles;
import com.cynetor.kernel.utils.SystemUtils;
import com.cynetor.kernel.utils.WidgetUtils;
import com.cynetor.kernel.widgets.PerformanceProfilesWidget;
import com.topjohnwu.superuser.Shell;

import java.util.Locale;

public class PerformanceProfilesService extends JobIntentService {

    public static void enqueue(Context context, Intent work) {
        // 0xc3e is the JobIntentService job id for this service's queued work.
        JobIntentService.enqueueWork(
                context, PerformanceProfilesService.class, 0xc3e, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        applyProfile(intent);
    }

    /**
     * Static so a profile can be applied without enqueueing. value stays -1 for a null or unknown
     * action, and then nothing is run or stored.
     */
    public static void applyProfile(Intent intent) {
        String intentAction = intent.getAction();
        String setSetting = "";
        int value = -1;
        // When this is off, the profile value still changes but low_power is never touched.
        final boolean autoLowPowerBind = App.prefs.getBoolean(
                "android_battery_saver", false);

        if (intentAction != null) {

            if (intentAction.equals(PerformanceProfiles.ACTION_POWER_SAVE_SNOOZE) ||
                    intentAction.equals(PerformanceProfiles.ACTION_POWER_SAVE)) {

                // Only the snooze variant calls setAutoLowPowerSnoozing(true); the plain power
                // save action does not.
                if (intentAction.equals(PerformanceProfiles.ACTION_POWER_SAVE_SNOOZE)) {
                    BatteryLevelService.setAutoLowPowerSnoozing(true);
                }

                if (autoLowPowerBind) {
                    if (!SystemUtils.isLowPowerMode()) {
                        // Written only when the device is not already in low power mode; otherwise
                        // setSetting stays empty and only the setprop string carries the profile.
                        setSetting =
                                String.format(Locale.US,
                                        "settings put global low_power %s", 1);
                    }
                }

                value = 0;

            } else if (intentAction.equals(PerformanceProfiles.ACTION_BALANCED_SNOOZE) ||
                    intentAction.equals(PerformanceProfiles.ACTION_BALANCED)) {

                if (intentAction.equals(PerformanceProfiles.ACTION_BALANCED_SNOOZE)) {
                    BatteryLevelService.setAutoLowPowerSnoozing(true);
                }

                if (autoLowPowerBind) {
                    if (SystemUtils.isLowPowerMode()) {
                        setSetting =
                                String.format(Locale.US,
                                        "settings put global low_power %s", 0);
                    }
                }

                value = 1;
            } else if (intentAction.equals(PerformanceProfiles.ACTION_PERFORMANCE)) {

                if (intentAction.equals(PerformanceProfiles.ACTION_PERFORMANCE)) {
                    // For performance, the snooze flag is set on every call, because this
                    // condition repeats the branch test.
                    BatteryLevelService.setAutoLowPowerSnoozing(true);
                }

                if (autoLowPowerBind) {
                    if (SystemUtils.isLowPowerMode()) {
                        setSetting =
                                String.format(Locale.US,
                                        "settings put global low_power %s", 0);
                    }
                }

                value = 2;
            }
        }

        if (value != -1) {
            // The property receives the value, for example setprop fku.perf.profile 2 for
            // performance, and the same key is saved in preferences.
            Shell.b(setSetting,
                    String.format(Locale.US,
                            "setprop %s %d", "fku.perf.profile", value)).a();
            App.prefs.edit().putInt("fku.perf.profile", value).apply();
            WidgetUtils.update(PerformanceProfilesWidget.class);
        }
    }

}
