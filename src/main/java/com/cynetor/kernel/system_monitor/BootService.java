/*
 * Refreshes CpuInfo when its broadcast arrives, then starts BatteryService, but only if the
 * battery history switch in the default shared preferences is on; that switch defaults to off.
 */
package com.cynetor.kernel.system_monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.welnelin.systemmonitor.battery.BatteryService;
import com.welnelin.systemmonitor.format.CpuInfo;
import com.cynetor.kernel.R;

import java.io.IOException;

public class BootService extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // An IOException here is dropped so that the battery history check below still runs.
            CpuInfo.refresh(context);
        } catch (IOException e) {
        }

        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.battery_history_key), false)) {
            context.startService(new Intent(context, BatteryService.class));
        }
    }
}
