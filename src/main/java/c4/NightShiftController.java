/*
 * Decides from the wall clock whether night shift should be on and schedules an alarm broadcast
 * for the next change. apply switches the feature, cancels both kinds of alarm and sets the one
 * for the next boundary. release cancels the alarm and unregisters the clock receiver. Both are
 * synchronized on this object, so a clock change cannot schedule an alarm partway through a
 * release.
 */
package c4;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.broadcasts.DisableNightShift;
import com.cynetor.kernel.broadcasts.EnableNightShift;

import java.util.Calendar;

import i6.NightShiftControl;

import l3.NightShiftMode;

/**
 * Keeps night shift on from the start time (primary mode) to the end time (secondary mode): each
 * apply switches it for the current time and sets an alarm for the next switch.
 */
public class NightShiftController {

    public NightShiftMode primaryMode;
    public NightShiftMode secondaryMode;
    /** The alarm of the next switch, null when none is set. */
    public PendingIntent pending;

    /** Applies again when the clock or the time zone changes. */
    public final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            apply();
        }
    };

    public void start() {
        primaryMode = NightShiftControl.getModeA();
        secondaryMode = NightShiftControl.getModeB();
        apply();
    }

    public synchronized void apply() {
        if (primaryMode == null || secondaryMode == null) {
            start();
            return;
        }
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        // Minute of the day, from 0 to 1439: 23:15 gives 23 * 60 + 15 = 1395.
        int minute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        int start = primaryMode.minutes;
        int end = secondaryMode.minutes;
        // A span past midnight, such as 22:00 to 07:00, holds the minutes after the start or
        // before the end.
        boolean on = start <= end ? minute >= start && minute < end : minute >= start || minute < end;

        // With 08:00 to 17:00 (480 to 1020), minute 600 is on. When start equals end, no minute
        // lies in [start, end), so the feature stays off all day.
        NightShiftControl.setEnabled(on);

        AlarmManager alarmManager = (AlarmManager) App.context.getSystemService(Context.ALARM_SERVICE);
        // Both kinds are cancelled because the alarm set last may be the other kind from the one
        // about to be set.
        cancelAlarms(alarmManager);
        // When the feature is on, the alarm turns it off at the secondary mode's time; when it is
        // off, the alarm turns it on at the primary mode's time. The component and request code 0
        // match those in cancelAlarms, so a later cancel finds this alarm.
        pending = PendingIntent.getBroadcast(App.context, 0,
                new Intent(App.context, on ? DisableNightShift.class : EnableNightShift.class), 0);
        alarmManager.set(AlarmManager.RTC_WAKEUP, (on ? secondaryMode : primaryMode).nextMillis(now), pending);
    }

    private void cancelAlarms(AlarmManager alarmManager) {
        alarmManager.cancel(PendingIntent.getBroadcast(App.context, 0,
                new Intent(App.context, EnableNightShift.class), 0));
        alarmManager.cancel(PendingIntent.getBroadcast(App.context, 0,
                new Intent(App.context, DisableNightShift.class), 0));
        pending = null;
    }

    /** Cancels the next switch and stops following the clock. */
    public synchronized void release() {
        cancelAlarms((AlarmManager) App.context.getSystemService(Context.ALARM_SERVICE));
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so release may be called more than once, or before registration.
        try {
            App.context.unregisterReceiver(timeReceiver);
        } catch (IllegalArgumentException notRegistered) {
        }
    }
}
