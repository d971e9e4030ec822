/*
 * Does the same as the disable service, but turns high brightness mode on: queued work stops the
 * ambient light sensor service if it is running, then sets the flag.
 */
package com.cynetor.kernel.services.hbm;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.cynetor.kernel.config.KernelConfig;
import com.cynetor.kernel.utils.ServiceUtils;
import com.cynetor.kernel.services.AmbientLightSensorService;

public class EnableHbmService extends JobIntentService {

    public static void enqueueWork(Context context, Intent work) {
        // Job id 0x10001 must not clash with the disable service's 0x10000 or the night shift
        // service's 0x10002.
        JobIntentService.enqueueWork(context, EnableHbmService.class, 0x10001, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        if (ServiceUtils.isServiceRunning(AmbientLightSensorService.class)) {
            ServiceUtils.stopAmbientLightSensor();
        }

        KernelConfig.getInstance().getHighBrightnessMode().setEnabled(true);
    }

}
