/*
 * Long-running started service that polls on one scheduler thread. The first onStartCommand
 * schedules a ForegroundAppChecker, built with this service and its context, to run at once and
 * then every intervalSeconds (5) seconds; later start requests reuse that schedule. START_STICKY
 * asks the system to recreate the service after it is killed, and onDestroy stops the scheduler
 * and clears it so that a new start schedules again.
 */
package com.cynetor.perappmodes;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.PowerManager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/* periodically checks the foreground app */
public class PerAppModesService extends Service {
	SharedPreferences prefs;
	
	String lastForegroundApp;
	String lastPackageName;
	private Context context = null;
	private ActivityManager activityManager;
	PowerManager powerManager;
	private final int intervalSeconds = 5;
	private ScheduledExecutorService scheduler = null;

    /**
     * Used by the system to create the service; context is then filled from getApplicationContext
     * in onCreate.
     */
    public PerAppModesService(){

    }

    public PerAppModesService(Context context) {
        super();
        this.context = context;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        if (context == null)
            context = this.getApplicationContext();

        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);

		// keep the service from being killed
		RootShell.runCommands(new String[] {
				String.format("echo -17 > /proc/%s/oom_adj", android.os.Process.myPid()),
				String.format("chmod 100 /proc/%s/oom_adj", android.os.Process.myPid())
		});
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (context == null)
            context = this.getApplicationContext();
		if (scheduler == null) {
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduler.scheduleAtFixedRate(new ForegroundAppChecker(this, context), 0, intervalSeconds, TimeUnit.SECONDS);
		}
		return START_STICKY;
    }

	final String getForegroundPackage() {
		// Package of the top activity in the most recent task, trimmed; getRunningTasks(1) returns
		// at most one task.
		return ( activityManager.getRunningTasks(1).get(0)).topActivity.getPackageName().trim();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(scheduler != null) {
			scheduler.shutdownNow();
			scheduler = null;
		}
	}
}
