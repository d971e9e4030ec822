/*
 * When created, posts an ongoing notification showing the device's temperature-not-supported text,
 * then starts a Timer that runs CpuTemperatureTask at once and every 3000 ms after that. The
 * display, power manager, builder and notification manager are kept in static fields because the
 * task is created without arguments and reaches them there to rebuild the notification under
 * NOTIFICATION_ID. onDestroy stops the timer before removing the notification.
 */
package com.cynetor.kernel.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.view.Display;
import android.view.WindowManager;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.MainActivity;
import com.cynetor.kernel.application.App;

import java.util.Timer;

/**
 * Hosts CpuTemperatureTask: an ongoing notification whose title the task refreshes with the
 * device temperature.
 */
public class CpuTemperatureNotificationService extends Service {

    static final int NOTIFICATION_ID = 0xabcd;

    /**
     * These are set only in onCreate and stay null until the service has been created once.
     */
    static Display display;
    static PowerManager powerManager;
    static NotificationCompat.Builder notificationBuilder;
    static NotificationManager notificationManager;

    private Timer timer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class), 0);

        notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_stat_temperature)
                .setContentTitle(App.device.getTempNotSupported())
                .setContentText(getString(R.string.cpu_temperature))
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .setPriority(App.prefs.getBoolean("cpu_temp_notif_low_priority", false)
                        ? NotificationCompat.PRIORITY_MIN : NotificationCompat.PRIORITY_DEFAULT);
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());

        timer = new Timer();
        // The first delay of 0 replaces the placeholder title straight away instead of after three
        // seconds.
        timer.schedule(new CpuTemperatureTask(), 0, 3000);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Sticky, so the system recreates the service, and onCreate reposts the notification and
        // restarts the timer.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        notificationManager.cancel(NOTIFICATION_ID);

        super.onDestroy();
    }
}
