/*
 * Starts and stops the app's background services by explicit intents. Starting one that already
 * runs makes no second instance, and stopping one that is not running does nothing. HBM uses the
 * ambient light service: startHbmService starts it, and stopHbmService stops it, which also ends
 * any other use of that service.
 */
package com.cynetor.kernel.utils;

import android.content.Intent;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.services.AmbientLightSensorService;
import com.cynetor.kernel.services.CpuTemperatureNotificationService;
import com.cynetor.kernel.services.PerAppProfilesService;

public class ServiceController {

    public static void startPerAppProfilesService() {
        App.context.startService(new Intent(App.context, PerAppProfilesService.class));
    }

    public static void stopPerAppProfilesService() {
        App.context.stopService(new Intent(App.context, PerAppProfilesService.class));
    }

    public static void startCpuTemperatureService() {
        App.context.startService(new Intent(App.context, CpuTemperatureNotificationService.class));
    }

    public static void stopCpuTemperatureService() {
        App.context.stopService(new Intent(App.context, CpuTemperatureNotificationService.class));
    }

    public static void startAmbientLightService() {
        App.context.startService(new Intent(App.context, AmbientLightSensorService.class));
    }

    public static void startHbmService() {
        startAmbientLightService();
    }

    public static void stopHbmService() {
        App.context.stopService(new Intent(App.context, AmbientLightSensorService.class));
    }
}
