/*
 * Runs on every broadcast it receives. It first applies BootActions.applyOnBoot, then starts
 * BatteryService, but only when the battery history preference is switched on.
 */
package com.welnelin.systemmonitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.welnelin.systemmonitor.battery.BatteryService;
import com.welnelin.systemmonitor.boot.BootActions;
import com.cynetor.kernel.R;

import java.io.IOException;

public class BootService extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // An IOException from the boot actions is only logged, so the battery check below still
        // runs.
        try {
            BootActions.applyOnBoot(context);
        } catch (IOException e) {
            e.printStackTrace();
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // The preference defaults to false, so a missing key leaves the service stopped.
        if (prefs.getBoolean(context.getString(R.string.battery_history_key), false)) {
            context.startService(new Intent(context, BatteryService.class));
        }

    }
}
