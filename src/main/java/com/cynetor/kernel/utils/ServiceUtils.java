/*
 * Looks up running services through ActivityManager, and stops the ambient light service the same
 * way ServiceController.stopHbmService does.
 */
package com.cynetor.kernel.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.services.AmbientLightSensorService;

public class ServiceUtils {

    /** True when a service of this class runs in the app. */
    public static boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) App.context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every entry; names are compared in full, package included, so
        // two services with the same simple name are kept apart.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void stopAmbientLightSensor() {
        App.context.stopService(new Intent(App.context, AmbientLightSensorService.class));
    }
}
