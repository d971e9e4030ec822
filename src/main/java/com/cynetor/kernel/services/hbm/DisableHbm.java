/*
 * Turns high brightness mode off. If the ambient light sensor service is running, it is stopped
 * first and the change is posted to the main thread 250 ms later; otherwise it is posted with no
 * delay.
 */
package com.cynetor.kernel.services.hbm;

import android.content.Context;
import android.content.Intent;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.services.AmbientLightSensorService;

import android.support.v4.content.WakefulBroadcastReceiver;

import com.cynetor.kernel.config.KernelConfig;
import com.cynetor.kernel.utils.ServiceUtils;

public class DisableHbm extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Read before stopping, because this one value decides both whether to stop the service
        // and how long to wait.
        boolean wasServiceRunning = ServiceUtils.isServiceRunning(AmbientLightSensorService.class);

        if (wasServiceRunning) {
            ServiceUtils.stopAmbientLightSensor();
        }

        // give the stopped service a moment before changing the state
        App.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KernelConfig.getInstance().getHighBrightnessMode().setEnabled(false);
                // Released inside the runnable rather than in onReceive, so the device stays awake
                // until the delayed change has been applied.
                DisableHbm.completeWakefulIntent(intent);
            }
        }, wasServiceRunning ? 250 : 0);
    }
}
