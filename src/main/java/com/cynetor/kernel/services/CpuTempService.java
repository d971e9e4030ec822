/*
 * A foreground service that shows an ongoing CPU temperature notification. onCreate builds the
 * notification with a placeholder title, puts the service in the foreground, and then runs a
 * CpuTempListener in mode 0 in the background. onStartCommand launches a DelayedTask at most once;
 * the task has a 10000 ms delay and wraps a CpuTempListener in mode 1. Its handle is kept in
 * timerSubscription so that onDestroy can release it.
 */
package com.cynetor.kernel.services;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.lifecycle.b_2;

import compat.NotificationBuilder;
import compat.NotificationHelper;

import com.cynetor.kernel.R;
import com.cynetor.kernel.utils.CacheKit;

import tasks.TaskCode;

import jobs.Coroutines;
import jobs.LaunchedJob;

import foreground.ForegroundCompat;

import coroutines.CoroutineScopes;
import coroutines.DelayedTask;

import helpers.CpuTempListener;

public class CpuTempService extends Service {
    public static final int REQUEST_CODE = 0;
    public b_2 timerSubscription;
    public NotificationHelper notificationManager;
    public NotificationBuilder notificationBuilder;
    public volatile boolean running = false;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        notificationManager = new NotificationHelper(this);
        // The service stops before going to the foreground when notifications are disabled.
        if (!notificationManager.manager.areNotificationsEnabled()) {
            stopSelf();
            return;
        }

        notificationBuilder = new NotificationBuilder(this, "cpu_temp");
        notificationBuilder.contentTitle = NotificationBuilder.limitText(getString(R.string.calculating_cpu_temp));
        notificationBuilder.notification.icon = R.drawable.celsius;
        notificationBuilder.notification.flags |= Notification.FLAG_ONGOING_EVENT;

        // On API 34 and newer, the foreground start goes through ForegroundCompat. Older releases
        // call startForeground directly with a fixed id.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ForegroundCompat.startCpuTempForeground(
                    this,
                    notificationBuilder.build()
            );
        } else {
            startForeground(43981, notificationBuilder.build());
        }

        // The integrity check runs after the foreground start, so a failing check still posts the
        // notification briefly before stopSelf.
        if (!CacheKit.checkIntegrity()) {
            stopSelf();
            return;
        }

        CoroutineScopes.runAsync(new TaskCode(14), new CpuTempListener(this, 0));
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        // running stops repeated onStartCommand calls from launching a second timer. It is reset
        // only in onDestroy.
        if (!running) {
            running = true;
            if (running) {
                LaunchedJob job = Coroutines.launch(CoroutineScopes.scope, null, null, new DelayedTask(10000L, new CpuTempListener(this, 1), new TaskCode(15), null), 3);
                timerSubscription = new b_2(job);
            }
        }

        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        running = false;

        if (timerSubscription != null) {
            timerSubscription.a();
            timerSubscription = null;
        }

        super.onDestroy();
    }
}
