package com.cynetor.kernel.services.hbm;

import android.content.Context;
import android.content.Intent;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.services.AmbientLightSensorService;

import unnamed.BaseReceiver;
import unnamed.KernelControl;
import unnamed.ServiceUtils;

/**
 * Turns Hbm off, stopping AmbientLightSensorService first if it is running.
 */
public class DisableHbm extends BaseReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Read before stopping, so the 250 ms delay applies only when a service was actually
        // stopped.
        boolean wasServiceRunning = ServiceUtils.isRunning(AmbientLightSensorService.class);

        if (wasServiceRunning) {
            ServiceUtils.stop();
        }

        // give the stopped service a moment before changing the state
        App.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KernelControl.getInstance().getHbm().setEnabled(false);
                // Finished only after the state change, inside the posted runnable.
                DisableHbm.finishReceive(intent);
            }
        }, wasServiceRunning ? 250 : 0);
    }
}
