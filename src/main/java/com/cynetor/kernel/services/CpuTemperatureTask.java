/*
 * Refreshes a notification from a timer, but only while the screen is on. Each run reads the
 * static display, power manager, builder and manager held by CpuTemperatureNotificationService, so
 * that service must set them before the task is scheduled.
 */
package com.cynetor.kernel.services;

import android.os.Build;
import android.view.Display;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

import java.util.TimerTask;

public class CpuTemperatureTask extends TimerTask {

    @Override
    public void run() {
        boolean screenIsOn;

        // Display.getState exists from API 20; older releases fall back to the deprecated
        // isScreenOn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            screenIsOn = CpuTemperatureNotificationService.display.getState() != Display.STATE_OFF;

        } else {
            //noinspection deprecation
            screenIsOn = CpuTemperatureNotificationService.powerManager.isScreenOn();
        }

        if (screenIsOn) {
            CpuTemperatureNotificationService.notificationBuilder.setContentTitle(App.device.getTempNotSupported())
                    .setContentText(App.getResString(R.string.cpu_temperature));
            // The fixed id makes each run replace the previous notification rather than add a new
            // one.
            CpuTemperatureNotificationService.notificationManager.notify(0xabcd,
                    CpuTemperatureNotificationService.notificationBuilder.build());
        }
    }
}
