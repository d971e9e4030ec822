/*
 * Runs queued on a background worker for power events. When the charger is unplugged, the
 * fku.perf.profile property reads "0" and the android_battery_saver preference is on, it sets the
 * global low_power setting to 1 through a shell command, then releases the wake lock held for the
 * intent.
 */
package com.cynetor.kernel.services;

import android.app.IntentService;
import android.content.Intent;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.broadcasts.ChargingDetectionBroadcast;

import java.util.Locale;

import com.cynetor.kernel.utils.ShellUtils;
import com.cynetor.kernel.utils.SystemProps;

public class ChargingDetectionService extends IntentService {

    public ChargingDetectionService() {
        // IntentService uses this name for its worker thread, which handles intents one at a time.
        super(ChargingDetectionService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // turn the system battery saver on when the charger is unplugged, if enabled in the settings
            if (SystemProps.get("fku.perf.profile").equals("0") && App.prefs.getBoolean("android_battery_saver", false) &&
                    intent.getAction().equals(Intent.ACTION_POWER_DISCONNECTED)) {
                ShellUtils.runCommands(String.format(Locale.US, "settings put global low_power %s", 1));
            }

            // Runs for every non-null intent, whichever branch was taken, so the wake lock always
            // ends; a null intent skips it.
            ChargingDetectionBroadcast.completeWakefulIntent(intent);
        }
    }

}
