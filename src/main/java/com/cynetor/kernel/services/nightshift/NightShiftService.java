/*
 * Runs night shift as a foreground service. onCreate posts a minimum-priority notification and
 * stops early if notifications are blocked or CacheKit.checkIntegrity fails; otherwise it replaces
 * any earlier controller in the static mController, registers that controller's time receiver for
 * clock and time-zone changes, and starts the controller on a background executor. onStartCommand
 * reads an int extra keyed by START_APPLY_ACTION and either re-applies the current modes or swaps
 * in a fresh mode A or mode B before re-applying. onDestroy schedules a stop task through
 * TaskRunner.
 */
package com.cynetor.kernel.services.nightshift;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import c4.NightShiftController;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.fragments.ServiceStopper;
import com.cynetor.kernel.utils.CacheKit;

import f3.TaskAction;

import i6.NightShiftControl;

import l0.ForegroundCompat;

import l3.ControllerRunnable;
import l3.CoroutineScopes;
import l3.NightShiftMode;
import l3.TaskRunner;

import p9.ScopeHandle;

import q9.AppSettings;

public class NightShiftService extends Service {

    /**
     * Static, so later onStartCommand calls and later instances of the service reach the same
     * controller. It stays null until onCreate gets past both early exits, which is why every use
     * below checks it for null first.
     */
    public static NightShiftController mController;

    /**
     * Built from App.context when the class loads, so App.context must already be set before this
     * class is first touched. It serves as the key of an int extra, not as an intent action.
     */
    public static final String START_APPLY_ACTION = App.context.getPackageName() + ".START_APPLY_NIGHT_SHIFT";

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // When notifications are blocked the foreground notification could not be shown, so the
        // service stops before it creates a controller.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            stopSelf();
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "night_shift");
        builder.setSmallIcon(R.drawable.ic_moon_24dp);
        builder.setContentTitle(getString(R.string.night_shift));
        // -2 is NotificationCompat.PRIORITY_MIN.
        builder.setPriority(-2);
        // On API 34 and above the foreground start goes through ForegroundCompat. Below that, the
        // notification is posted directly under the fixed id 9876.
        if (Build.VERSION.SDK_INT >= 34) {
            ForegroundCompat.startForeground(this, builder.build());
        } else {
            startForeground(9876, builder.build());
        }
        // This check runs after startForeground, so the service is already in the foreground when
        // it may stop itself here.
        if (!CacheKit.checkIntegrity()) {
            stopSelf();
            return;
        }
        Context context = App.context;
        // Releasing the previous controller before replacing it means a repeated onCreate leaves
        // only one live controller.
        if (mController != null) {
            mController.release();
            mController = null;
        }
        mController = new NightShiftController();
        IntentFilter tzIntentFilter = new IntentFilter(Intent.ACTION_TIME_CHANGED);
        tzIntentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        App.context.registerReceiver(
                (BroadcastReceiver) mController.timeReceiver, tzIntentFilter);
        ScopeHandle scope = TaskRunner.scope;
        CoroutineScopes.executor.execute(new ControllerRunnable(mController, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        TaskRunner.launch(new TaskAction(25), new ServiceStopper(this, 12));
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // -1 is returned when the extra is absent. It matches none of the three codes, so such
            // intents change nothing.
            int p = intent.getIntExtra(START_APPLY_ACTION, -1);
            if (p == 16677) {
                // Re-apply with the current modes
                if (mController != null) {
                    mController.apply();
                }
            } else if (p == 16678) {
                // Set A changed
                AppSettings appSettings = AppSettings.getInstance();
                NightShiftMode mode = NightShiftControl.getModeA();
                if (mController != null) {
                    // pending is cleared before apply runs, so apply works from the newly read
                    // primary mode.
                    mController.primaryMode = mode;
                    mController.pending = null;
                    mController.apply();
                }
            } else if (p == 16679) {
                // Set B changed
                AppSettings appSettings = AppSettings.getInstance();
                NightShiftMode mode = NightShiftControl.getModeB();
                if (mController != null) {
                    // Same steps as the mode A branch, applied to the secondary mode.
                    mController.secondaryMode = mode;
                    mController.pending = null;
                    mController.apply();
                }
            }
        }
        // START_STICKY has the system recreate the service after it is killed. The redelivered
        // call may carry a null intent, and the null check above covers that case.
        return START_STICKY;
    }

}
