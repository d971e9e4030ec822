/*
 * Runs queued work on a background thread that turns high brightness mode off in the shared kernel
 * configuration, first stopping the ambient light sensor service if it is running.
 */
package com.cynetor.kernel.services.hbm;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.cynetor.kernel.config.KernelConfig;
import com.cynetor.kernel.utils.ServiceUtils;
import com.cynetor.kernel.services.AmbientLightSensorService;

public class DisableHbmService extends JobIntentService {

    public static void enqueueWork(Context context, Intent work) {
        // Job id 0x10000 must stay unique among the app's JobIntentService classes; enabling uses
        // 0x10001.
        JobIntentService.enqueueWork(context, DisableHbmService.class, 0x10000, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        if (ServiceUtils.isServiceRunning(AmbientLightSensorService.class)) {
            ServiceUtils.stopAmbientLightSensor();
        }

        KernelConfig.getInstance().getHighBrightnessMode().setEnabled(false);
    }

}
