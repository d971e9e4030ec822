/*
 * Runs as a foreground service that tracks battery drain separately for screen-on and screen-off
 * time while the device is on battery, and shows it in an ongoing notification. A static receiver,
 * registered in onCreate, turns screen, power, shutdown and battery-changed broadcasts into
 * running totals of time and percentage lost, kept in the "battery_events" SharedPreferences file
 * through small getters and setters. A single-thread scheduler refreshes the notification every 30
 * seconds while the screen is on; it is shut down and recreated on each event that changes that
 * need. Active and idle drain are derived from the stored totals as percent per hour, and idle
 * drain can raise a separate warning at most once per hour. All state is static, shared by the
 * receiver, the scheduler thread and the service callbacks.
 */
package com.cynetor.kernel.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;

import com.crashlytics.android.Crashlytics;
import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.DeviceUtils;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BatteryMonitorService extends Service {

    /**
     * Built once at class load from App.context, so App.context must already be set when this
     * class is first touched. The same builder is reused by onStartCommand and every refresh, so
     * fields set earlier persist into later builds.
     */
    private static final NotificationCompat.Builder notificationBuilder =
            new NotificationCompat.Builder(App.context, "battery_monitor");
    /**
     * A shut-down executor rejects new tasks, so every restart below creates a fresh executor
     * rather than reusing this one.
     */
    private static ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private static BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) return;

            long currentMillis = System.currentTimeMillis();
            // Read once so every branch compares against the same level; the full-charge branch
            // reads it again.
            int batLevel = BatteryLevelService.getBatteryLevel();

            switch (intent.getAction()) {
                case Intent.ACTION_SCREEN_ON:
                    // Adds the screen-off interval that just ended to the stored total. Example:
                    // screen off at 10:00, on at 10:30, stored total 1 h gives 1.5 h. With no
                    // stored off epoch the getter defaults to now, so the interval counts as zero.
                    long activeTimeSinceFullChargeMillis = (currentMillis - getScreenOffEpochMillis())
                            + getScreenOffDuration();
                    setScreenOffDuration(activeTimeSinceFullChargeMillis);
                    // Starts a new screen-on interval, so the next fold into the screen-on total
                    // measures only from this moment.
                    setScreenOnEpochMillis(currentMillis);
                    // Compares the snapshot taken at screen-off with the level now. Example: off
                    // at 80%, on at 77% adds 3; charging while off makes the stored total drop and
                    // possibly go negative, which the getter clamps to 0 on read.
                    if (getBatteryLevelWhenScreenOff() > batLevel) {
                        // battery level decreased
                        int val = getBatteryLevelWhenScreenOff() - batLevel;
                        setBatteryLostDuringScreenOff(getBatteryLostDuringScreenOff() + val);
                    } else if (batLevel > getBatteryLevelWhenScreenOff()) {
                        // battery level increased
                        int val = batLevel - getBatteryLevelWhenScreenOff();
                        setBatteryLostDuringScreenOff(getBatteryLostDuringScreenOff() - val);
                    }

                    // Restarts the periodic refresh; delay 0 draws the notification immediately,
                    // then every 30 seconds.
                    if (scheduler != null && !scheduler.isShutdown()) {
                        scheduler.shutdownNow();
                    }

                    scheduler = null;
                    scheduler = Executors.newSingleThreadScheduledExecutor();
                    scheduler.scheduleAtFixedRate(
                            () -> updateNotification(BatteryLevelService.isCharging()), 0, 30, TimeUnit.SECONDS);
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    // No refreshes run while the screen is off; the screen-off loss is settled in
                    // one step at the next screen-on.
                    if (scheduler != null && !scheduler.isShutdown()) {
                        scheduler.shutdownNow();
                    }

                    // Folds the finished screen-on interval into the total, then sets both epochs
                    // to now so the idle interval starts from the same instant.
                    long m = (currentMillis - getScreenOnEpochMillis()) + getScreenOnDuration();
                    setScreenOnDuration(m);
                    setScreenOnEpochMillis(currentMillis);
                    setScreenOffEpochMillis(currentMillis);
                    // Snapshot that the next ACTION_SCREEN_ON compares against to compute the
                    // screen-off loss.
                    setBatteryLevelWhenScreenOff(batLevel);
                    break;
                case Intent.ACTION_SHUTDOWN:
                    if (scheduler != null && !scheduler.isShutdown()) {
                        scheduler.shutdownNow();
                    }
                    // Wipes the stats on shutdown, so no session carries over a reboot.
                    clearBatteryEvents();
                    break;
                case Intent.ACTION_POWER_CONNECTED:
                    if (scheduler != null && !scheduler.isShutdown()) {
                        scheduler.shutdownNow();
                    }
                    // While plugged in the periodic refresh stops and the notification is drawn
                    // once with the charging label; later battery-changed broadcasts while the
                    // screen is on still redraw it when the level moves.
                    updateNotification(true);
                    break;
                case Intent.ACTION_POWER_DISCONNECTED:
                    // Unplugging starts a fresh on-battery session: every total goes back to zero,
                    // and the previous level becomes the unplug level so the next battery-changed
                    // step is measured from there.
                    clearBatteryEvents();
                    setScreenOnDuration(0L);
                    setScreenOnEpochMillis(System.currentTimeMillis());
                    setBatteryLostDuringScreenOn(0);
                    setBatteryLostDuringScreenOff(0);
                    setPreviousBatteryLevel(batLevel);
                    // The refresh restarts only if the screen is on; otherwise the next
                    // ACTION_SCREEN_ON starts it.
                    if (DeviceUtils.isScreenOn()) {
                        if (scheduler != null && !scheduler.isShutdown()) {
                            scheduler.shutdownNow();
                        }

                        scheduler = null;
                        scheduler = Executors.newSingleThreadScheduledExecutor();
                        scheduler.scheduleAtFixedRate(
                                () -> updateNotification(false), 0, 30, TimeUnit.SECONDS);
                    }
                    break;
                case Intent.ACTION_BATTERY_CHANGED:
                    // At 100% the per-step tracking below is skipped. The reset runs only when a
                    // screen-on epoch is stored, and updateNotification writes that epoch again
                    // through updateDrainText.
                    int level = BatteryLevelService.getBatteryLevel();
                    if (level == 100) {
                        if (App.context.getSharedPreferences("battery_events", Context.MODE_PRIVATE)
                                .contains("screen_on_epoch_millis")) {
                            clearBatteryEvents();
                            setBatteryLostDuringScreenOn(0);
                            setPreviousBatteryLevel(level);

                            if (!DeviceUtils.isScreenOn()) {
                                // With the screen off, 100 becomes the baseline that the next
                                // screen-on compares against.
                                setBatteryLevelWhenScreenOff(100);
                            }
                            updateNotification(BatteryLevelService.isCharging());
                        }
                        break;
                    }

                    // Counts exactly one percent per broadcast in which the level moved, whatever
                    // the size of the move, clamped to 0..100. Example: previous 75, now 74 adds
                    // 1; a rise to 76 takes 1 off.
                    if (DeviceUtils.isScreenOn()) {
                        if (getPreviousBatteryLevel() > batLevel) {
                            // battery level decreased
                            setBatteryLostDuringScreenOn(Math.min(100, getBatteryLostDuringScreenOn() + 1));
                        } else if (batLevel > getPreviousBatteryLevel()) {
                            // battery level increased
                            setBatteryLostDuringScreenOn(Math.max(0, getBatteryLostDuringScreenOn() - 1));
                        }

                        if (getPreviousBatteryLevel() != batLevel) {
                            updateNotification(BatteryLevelService.isCharging());
                        }
                    }
                    // Stored whatever the screen state, so level changes while the screen is off
                    // never count toward the screen-on loss.
                    setPreviousBatteryLevel(batLevel);
                    break;
                default:
            }
        }
    };

    /**
     * Clear all stored Battery Monitor values I care about
     */
    public static void clearBatteryEvents() {
        // The high-idle-drain warning timestamp is not in this list, so the one-hour limit on that
        // warning holds across resets.
        removeKey("screen_on_epoch_millis");
        removeKey("screen_on_duration");
        removeKey("screen_off_epoch_millis");
        removeKey("screen_off_duration");
        removeKey("battery_lost_during_screen_off");
        removeKey("battery_level_when_screen_off");
        removeKey("battery_lost_during_screen_on");
        removeKey("battery_level_previous_changed_broadcast");
    }

    /**
     * Each key is removed with its own apply; keys that are absent are skipped.
     */
    private static void removeKey(String key) {
        SharedPreferences store = App.context.getSharedPreferences("battery_events", Context.MODE_PRIVATE);
        if (store.contains(key)) {
            store.edit().remove(key).apply();
        }
    }

    public static int getBatteryLostDuringScreenOff() {
        // Clamped because the ACTION_SCREEN_ON branch subtracts when the level rose, which can
        // leave a negative stored value.
        return Math.max(0, App.context.getSharedPreferences("battery_events", Context.MODE_PRIVATE)
                .getInt("battery_lost_during_screen_off", 0));
    }

    public static int getBatteryLevelWhenScreenOff() {
        return App.context.getSharedPreferences("battery_events", Context.MODE_PRIVATE)
                .getInt("battery_level_when_screen_off", 0);
    }

    public static int getBatteryLostDuringScreenOn() {
        return App.context.getSharedPreferences("battery_events", Context.MODE_PRIVATE)
                .getInt("battery_lost_during_screen_on", 0);
    }

    public static int getPreviousBatteryLevel() {
        // Defaults to the current level when nothing is stored, so the first comparison after a
        // reset sees no change.
        return App.context.getSharedPreferences("battery_events", Context.MODE_PRIVATE)
                .getInt("battery_level_previous_changed_broadcast", BatteryLevelService.getBatteryLevel());
    }

    private static void setBatteryLostDuringScreenOff(int val) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later getter in the same handler sees the new value.
        App.context.getSharedPreferences("battery_events", Context.MODE_PRIVATE).edit()
                .putInt("battery_lost_during_screen_off", val).apply();
    }

    private static void setScreenOnEpochMillis(long val) {
        App.context.getSharedPreferences("battery_events", Context.MODE_PRIVATE).edit()
                .putLong("screen_on_epoch_millis", val).apply();
    }

    public static long getHighIdleDrainWarningLastMillis() {
        // A default of 0 means no warning was shown yet, so the first one-hour check passes.
        return App.context.getSharedPreferences("battery_events", Context.MODE_PRIVATE).getLong("high_idle_drain_warning_last_millis", 0);
    }

    private static void setBatteryLevelWhenScreenOff(int val) {
        App.context.getSharedPreferences("battery_events", Context.MODE_PRIVATE).edit()
                .putInt("battery_level_when_screen_off", val).apply();
    }

    private static void setScreenOnDuration(long val) {
        App.context.getSharedPreferences("battery_events", Context.MODE_PRIVATE).edit()
                .putLong("screen_on_duration", val).apply();
    }

    public static String getIdleDrain() {
        // Uses the default locale, so the decimal separator may be a comma; two decimals, e.g.
        // 2.00.
        return String.format(Locale.getDefault(), "%.2f", calculateIdleDrain());
    }

    private static void setBatteryLostDuringScreenOn(int val) {
        App.context.getSharedPreferences("battery_events", Context.MODE_PRIVATE).edit()
                .putInt("battery_lost_during_screen_on", val).apply();
    }

    private static void setScreenOffEpochMillis(long val) {
        App.context.getSharedPreferences("battery_events", Context.MODE_PRIVATE).edit()
                .putLong("screen_off_epoch_millis", val).apply();
    }

    public static String getActiveDrain() {
        return String.format(Locale.getDefault(), "%.2f", calculateActiveDrain());
    }

    private static void setPreviousBatteryLevel(int val) {
        App.context.getSharedPreferences("battery_events", Context.MODE_PRIVATE).edit()
                .putInt("battery_level_previous_changed_broadcast", val).apply();
    }

    private static void setScreenOffDuration(long val) {
        App.context.getSharedPreferences("battery_events", Context.MODE_PRIVATE).edit()
                .putLong("screen_off_duration", val).apply();
    }

    private static void setHighIdleDrainWarningLastMillis(long val) {
        App.context.getSharedPreferences("battery_events", Context.MODE_PRIVATE).edit()
                .putLong("high_idle_drain_warning_last_millis", val).apply();
    }

    private static long getScreenOnEpochMillis() {
        long lastEpoch = App.context.getSharedPreferences("battery_events", Context.MODE_PRIVATE)
                .getLong("screen_on_epoch_millis", System.currentTimeMillis());
        return lastEpoch;
    }

    public static long getScreenOnDuration() {
        return App.context.getSharedPreferences("battery_events", Context.MODE_PRIVATE)
                .getLong("screen_on_duration", 0);
    }

    private static long getScreenOffEpochMillis() {
        long lastEpoch = App.context.getSharedPreferences("battery_events", Context.MODE_PRIVATE)
                .getLong("screen_off_epoch_millis", System.currentTimeMillis());
        return lastEpoch;
    }

    public static long getScreenOffDuration() {
        return App.context.getSharedPreferences("battery_events", Context.MODE_PRIVATE)
                .getLong("screen_off_duration", 0);
    }

    /**
     * Calculates Active Drain: the average battery percentage lost per hour
     * while the screen is on and the device runs on battery power.
     */
    private static float calculateActiveDrain() {
        try {
            int value = getBatteryLostDuringScreenOn();
            // A zero loss returns early without dividing, which also covers the 0/0 case when no
            // screen-on time has been counted.
            if (value == 0) return 0;
            long millis = getScreenOnDuration();
            double hours = millis / (60.0 * 60.0 * 1000);
            // Example: 4% lost over 2 h gives 2.00 %/hr.
            float finalVal = (float) Math.max(0, (value / hours));
            return finalVal;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return 0.0f;
        }
    }

    /**
     * Calculates Idle Drain: the average battery percentage lost per hour while
     * on battery power, or in other words: with the screen off.
     */
    private static float calculateIdleDrain() {
        try {
            long loss = getBatteryLostDuringScreenOff();
            long duration = getScreenOffDuration();
            // Returns early only when both are zero; a zero loss over a positive duration still
            // runs the formula and gives 0.
            if (loss == 0 && duration == 0) return 0;
            // Floating-point division, because hours is a double. Example: 3% lost over 90 min
            // gives 2.00 %/hr.
            double hours = duration / (60.0 * 60.0 * 1000);
            float finalVal = (float) Math.max(0, (loss / hours));

            // check if we have >= 5%/hr idle drain and send a notification warning
            if ((int) finalVal >= 5 && App.prefs.getBoolean("battery_warn_high_idle_drain", false)
                    && System.currentTimeMillis() >= (getHighIdleDrainWarningLastMillis() +
                    TimeUnit.HOURS.toMillis(1))) {
                // Reached on every notification refresh through updateDrainText. The int cast
                // truncates, so 4.9 %/hr becomes 4 and raises no warning.
                showHighIdleDrainWarning();
            }

            return finalVal;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return 0.0f;
        }
    }

    private static void showHighIdleDrainWarning() {
        // The timestamp is stored before posting, so the one-hour gate in calculateIdleDrain
        // blocks repeats from the next refresh on.
        setHighIdleDrainWarningLastMillis(System.currentTimeMillis());

        NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(App.context, "battery_monitor");
        notifBuilder.setSmallIcon(R.drawable.ic_warning_black_24dp);
        notifBuilder.setContentTitle(App.context.getString(R.string.high_idle_drain));
        notifBuilder.setStyle(new NotificationCompat.BigTextStyle()
                .bigText(App.context.getString(R.string.high_idle_drain_notif_message)));
        // ID 1693 differs from the ongoing notification's 1728, so the warning appears separately
        // instead of replacing the status notification.
        NotificationManagerCompat.from(App.context).notify(1693, notifBuilder.build());
    }

    /**
     * Called both from the receiver and from the scheduler thread, and both callers share the
     * static builder.
     */
    private static void updateNotification(boolean isCharging) {
        notificationBuilder.setColor(ContextCompat.getColor(App.context, R.color.primary));
        notificationBuilder.setSmallIcon(getBatteryIcon());
        notificationBuilder.setContentTitle("Battery: " + BatteryLevelService.getBatteryLevel()
                + "% " + BatteryLevelService.getBatteryTemperatureText()
                + (isCharging ? " - Charging" : ""));
        updateDrainText();
        // Same ID as in startForeground, so the foreground notification is updated in place.
        NotificationManagerCompat.from(App.context).notify(1728, notificationBuilder.build());
    }

    private static void updateDrainText() {
        long currentMillis = System.currentTimeMillis();
        // Folds the screen-on time since the last epoch into the total and moves the epoch to now,
        // so the active-drain denominator grows at each 30-second refresh.
        long activeTimeSinceFullChargeMillis = (currentMillis - getScreenOnEpochMillis()) + getScreenOnDuration();
        setScreenOnDuration(activeTimeSinceFullChargeMillis);
        setScreenOnEpochMillis(currentMillis);

        StringBuilder sb = new StringBuilder();
        sb.append("Active drain: ");
        sb.append(getActiveDrain());
        sb.append("%/hr");
        sb.append(" \u00B7 ");
        sb.append("Idle drain: ");
        sb.append(getIdleDrain());
        sb.append("%/hr");

        notificationBuilder.setContentText(String.valueOf(sb.toString()));
    }

    private static int getBatteryIcon() {
        // First match wins, top down. Example: 85% gives the 80 icon and 25% the 20 icon.
        int level = BatteryLevelService.getBatteryLevel();

        if (level >= 95) {
            return R.drawable.ic_battery_full_black_24dp;
        } else if (level >= 90) {
            return R.drawable.ic_battery_90_black_24dp;
        } else if (level >= 80) {
            return R.drawable.ic_battery_80_black_24dp;
        } else if (level >= 60) {
            return R.drawable.ic_battery_60_black_24dp;
        } else if (level >= 50) {
            return R.drawable.ic_battery_50_black_24dp;
        } else if (level >= 30) {
            return R.drawable.ic_battery_30_black_24dp;
        } else {
            return R.drawable.ic_battery_20_black_24dp;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter brReceiverIntentFilter = new IntentFilter();
        brReceiverIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
        brReceiverIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        brReceiverIntentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        brReceiverIntentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        brReceiverIntentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        brReceiverIntentFilter.addAction(Intent.ACTION_SHUTDOWN);
        // Screen on/off broadcasts reach only receivers registered at runtime;
        // ACTION_BATTERY_CHANGED is sticky, so the current battery state is delivered right after
        // registering.
        registerReceiver(batteryReceiver, brReceiverIntentFilter);
    }

    @Override
    public void onDestroy() {
        // Stops the refresh, wipes the session and unregisters the receiver, so a later start
        // begins with empty totals.
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdownNow();
        }

        clearBatteryEvents();
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A notification without a small icon cannot be shown, so the icon is set before the
        // foreground notification is built.
        notificationBuilder.setSmallIcon(getBatteryIcon());

        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdownNow();
        }

        scheduler = null;
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // The first refresh runs at once on the scheduler thread, filling in the title and drain
        // text that startForeground's build may not yet have.
        scheduler.scheduleAtFixedRate(
                () -> updateNotification(BatteryLevelService.isCharging()), 0, 30, TimeUnit.SECONDS);
        startForeground(1728, notificationBuilder.build());
        // START_STICKY lets the system recreate the service after killing it, possibly with a null
        // intent; onStartCommand does not read the intent.
        return START_STICKY;
    }
}
