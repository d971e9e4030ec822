/*
 * Runs as a foreground Android service that follows battery and screen state, and offers static
 * helpers that other components call through App.context whether or not the service is running.
 * onCreate posts the foreground notification and checks CacheKit.checkIntegrity(). If that passes,
 * it subscribes handlers on EventBus, posts the current plug state and registers a receiver for
 * screen, power, reboot and shutdown broadcasts. The helpers read the sticky BATTERY_CHANGED
 * intent, BatteryManager, sysfs through PowerSupplyReader and shell command output. Screen-on and
 * screen-off statistics live in the "battery_events_v2" preferences, and the chosen battery
 * capacity lives in "battery_capacity_cache" and in the static cachedCapacity.
 */
package com.cynetor.kernel.services;

import styles.NotificationStyle;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.icu.text.MeasureFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.b_2;

import compat.ContextHelper;
import compat.NotificationBuilder;
import compat.NotificationManagerWrapper;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.fragments.EventAction;
import com.cynetor.kernel.fragments.PollingRunnable;
import com.cynetor.kernel.providers.PrefsProvider;
import com.cynetor.kernel.utils.CacheKit;
import com.cynetor.kernel.widgets.BatteryMonitorWidget;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

import buffers.RingBuffer;
import concurrency.TaskScope;
import drawables.BatteryDrawable;
import estimates.CapacityEstimate;
import events.BatteryListener;
import events.CoroutineScopes;
import events.EventBus;
import events.RefreshListener;
import filters.EventFilter;
import foreground.ForegroundStarter;
import handlers.ServiceEventHandler;
import monitor.BatteryEventReceiver;
import monitor.PowerStateEvent;
import root.RootShell;
import settings.MonitorSettings;
import shell.ViewBindings;
import sysfs.PowerSupplyReader;
import tracking.CurrentTracker;

public class NewBatteryMonitorService extends Service implements RefreshListener {
    /**
     * Set in onCreate and cleared in onDestroy, so null means no created service is alive in this
     * process.
     */
    public static volatile NewBatteryMonitorService instance = null;
    public static volatile BatteryListener batteryListener = null;
    /**
     * An elapsedRealtime timestamp that refreshBatteryState compares against; at its default of 0
     * the first refresh after boot passes the 10-second check.
     */
    public volatile long lastEventElapsed = 0L;

    public static volatile BatteryManager batteryManager = null;
    public static volatile boolean monitoringEnabled = false;
    /**
     * -1 means not yet computed. Once getBatteryCapacity stores a positive value, later calls
     * return it without probing any source.
     */
    public static volatile int cachedCapacity = -1;

    public Notification.Builder notificationBuilder;
    /**
     * Filled by startPolling and emptied by stopPolling; null means no poll task is held.
     */
    public b_2 pollTask;

    /**
     * Registered in onCreate only after the integrity check passes, and unregistered in onDestroy.
     */
    public final BatteryEventReceiver screenReceiver = new BatteryEventReceiver();

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is driven only by start commands
        // and events.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        // The builder uses the "battery_monitor" channel, which is the same channel id that
        // canShowNotifications and showHighIdleDrainWarning use.
        notificationBuilder = new Notification.Builder(this, "battery_monitor")
                .setSmallIcon(R.drawable.ic_battery_full_black_24dp);


        // From UPSIDE_DOWN_CAKE on, the foreground start goes through ForegroundStarter; older
        // releases call startForeground directly. Both branches run before the integrity check, so
        // the notification is posted even when the service then stops itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ForegroundStarter.start(this, notificationBuilder.build());
        } else {
            startForeground(1728, notificationBuilder.build());
        }

        // On failure the method returns before any subscription or receiver registration. This is
        // why onDestroy has to tolerate a receiver that was never registered.
        if (!CacheKit.checkIntegrity()) {
            stopSelf();
            return;
        }

        monitoringEnabled = MonitorSettings.isMonitoringEnabled();
        TaskScope scope = CoroutineScopes.scope;
        EventBus.INSTANCE.subscribe(new EventFilter(17), new ServiceEventHandler(11, this));

        // Posts the plug state once at startup with emitBroadcast false, after the filter-17
        // handler is subscribed and before the filter-18 action is.
        postPowerState(isPluggedIn(), false);

        EventBus.INSTANCE.subscribe(new EventFilter(18), new EventAction(11));

        var intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        intentFilter.addAction(Intent.ACTION_REBOOT);
        intentFilter.addAction(Intent.ACTION_SHUTDOWN);
        // This action is given as a raw string rather than an Intent constant.
        intentFilter.addAction("android.intent.action.BATTERY_LEVEL_CHANGED");
        ContextHelper.registerReceiver(this, screenReceiver, intentFilter);
    }

    @Override
    public final void onDestroy() {
        // The pending poll is stopped first so that no scheduled run outlives the teardown that
        // follows.
        stopPolling();
        CurrentTracker.getInstance().unregister(this);
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, as happens when onCreate returned at the integrity check. The empty catch
        // absorbs that case.
        try {
            unregisterReceiver(screenReceiver);
        } catch (Exception ignored) {
        }
        notificationBuilder = null;
        instance = null;
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command drops any held poll task before subscribing. START_STICKY asks the
        // system to recreate the service after it is killed.
        stopPolling();
        TaskScope scope = CoroutineScopes.scope;
        EventBus.INSTANCE.subscribe(new EventFilter(16), new EventAction(10));
        return START_STICKY;
    }

    /**
     * Static, so callers need no service instance; the two flags travel inside a PowerStateEvent
     * posted on the shared EventBus.
     */
    public static void postPowerState(boolean chargerAttached, boolean emitBroadcast) {
        TaskScope scope = CoroutineScopes.scope;
        EventBus.INSTANCE.post(new PowerStateEvent(chargerAttached, emitBroadcast));
    }

    /**
     * Overwrites pollTask without passing any earlier task to stopPolling, so callers that may
     * already hold one should stop it first.
     */
    public static void startPolling(NewBatteryMonitorService service) {
        service.pollTask = CoroutineScopes.schedule(new PollingRunnable(6), 5000L);
    }

    /**
     * Calls a() on the held task and then nulls the field, so a second call finds null and does
     * nothing.
     */
    public final void stopPolling() {
        if (pollTask != null) {
            pollTask.a();
            pollTask = null;
        }
    }

    /**
     * Returns true when the channel's importance is not NONE and app notifications are enabled,
     * and also when any lookup throws (for example a null channel). Otherwise it returns true only
     * if at least one BatteryMonitorWidget is placed on a home screen.
     */
    public static boolean canShowNotifications() {
        try {
            if (TextUtils.isEmpty("battery_monitor")) {
                return true;
            }
            var manager = (NotificationManager) App.context.getSystemService(Context.NOTIFICATION_SERVICE);
            var channel = manager.getNotificationChannel("battery_monitor");
            if (channel.getImportance() != NotificationManager.IMPORTANCE_NONE && new NotificationManagerWrapper(App.context).manager.areNotificationsEnabled()) {
                return true;
            }
        } catch (Exception ignored) {
            return true;
        }

        var widgetManager = AppWidgetManager.getInstance(App.context);
        var widgetIds = widgetManager.getAppWidgetIds(new ComponentName(App.context, BatteryMonitorWidget.class));
        return widgetIds != null && widgetIds.length > 0;
    }

    /**
     * Inclusive range of 1000 to 12000; the -1 sentinel used throughout capacity probing always
     * fails it.
     */
    public static boolean isValidCapacity(int capacity) {
        return capacity >= 1000 && capacity <= 12000;
    }

    /**
     * Measures the relative difference against a. For a=4000, b=4800 the ratio is 800/4000 = 0.2,
     * so it returns true; for b=5100 the ratio is 0.275, so it returns false.
     */
    public static boolean isWithinTolerance(int a, int b) {
        return ((float) Math.abs(b - a) / (float) a) <= 0.25f;
    }

    /**
     * Returns null when nothing valid is stored. The stored source string maps to priority 3, 2, 1
     * or 0, and any unrecognised source, including the "unknown" default, gets 0.
     */
    public static CapacityEstimate getCachedCapacityEstimate() {
        var prefs = PrefsProvider.getPreferences(App.context, "battery_capacity_cache");
        int capacity = prefs.getInt("capacity", -1);
        var source = prefs.getString("source", "unknown");
        if (!isValidCapacity(capacity)) {
            return null;
        }

        int priority = 0;
        if ("fuel_gauge".equals(source)) {
            priority = 3;
        } else if ("power_profile".equals(source)) {
            priority = 2;
        } else if ("last_learned".equals(source)) {
            priority = 1;
        } else if ("estimated".equals(source)) {
            priority = 0;
        }

        return new CapacityEstimate(source, capacity, priority);
    }

    /**
     * An invalid candidate never wins and an invalid current always loses to a valid candidate. A
     * higher-priority candidate still needs to be within 25% of current to replace it. Example:
     * current fuel_gauge 4000 (priority 3) against last_learned 5000 (priority 1) keeps current.
     * Equal priorities also require the tolerance check.
     */
    public static CapacityEstimate pickBetterEstimate(CapacityEstimate current, CapacityEstimate candidate) {
        if (!isValidCapacity(candidate.capacity)) {
            return current;
        }
        if (!isValidCapacity(current.capacity)) {
            return candidate;
        }
        if (candidate.priority > current.priority) {
            return isWithinTolerance(current.capacity, candidate.capacity) ? candidate : current;
        }
        if (candidate.priority < current.priority) {
            return current;
        }
        return isWithinTolerance(current.capacity, candidate.capacity) ? candidate : current;
    }

    /**
     * Order: memoized value, then the persisted cache, then live probing of four sources ranked
     * fuel_gauge 3, power_profile 2, last_learned 1 and estimated 0. Only live probing can write
     * the cache, and only under the rule below.
     */
    public static int getBatteryCapacity() {
        if (cachedCapacity > 0) {
            return cachedCapacity;
        }

        var estimate = getCachedCapacityEstimate();
        if (estimate != null && isValidCapacity(estimate.capacity)) {
            cachedCapacity = estimate.capacity;
            return cachedCapacity;
        }

        int fuelGaugeCapacity = -1;
        int powerProfileCapacity = -1;
        int learnedCapacity = -1;
        int estimatedCapacity = -1;

        // The "unknown" starting point has capacity -1, so the first valid estimate passed to
        // pickBetterEstimate replaces it.
        var best = new CapacityEstimate("unknown", -1, 0);

        try {
            var batteryManager = App.context.getSystemService(BatteryManager.class);
            if (batteryManager != null) {
                // Takes up to three readings and derives full capacity from charge counter over
                // percentage. Example: a counter of 3,000,000 at 75% gives 3000 / 0.75 = 4000.
                // Readings that report Integer.MIN_VALUE or 0% are skipped.
                int[] samples = new int[3];
                int count = 0;
                for (int i = 0; i < 3; i++) {
                    int current = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
                    int capacity = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                    if (current != Integer.MIN_VALUE && capacity != Integer.MIN_VALUE && capacity > 0) {
                        int sampleCapacity = Math.round((Math.abs(current) / 1000f) / (capacity / 100f));
                        if (sampleCapacity > 0) {
                            samples[count++] = sampleCapacity;
                        }
                    }
                }

                if (count != 0) {
                    int sum = 0;
                    for (int i = 0; i < count; i++) {
                        sum += samples[i];
                    }
                    // Integer average over the successful readings only; with no successful
                    // reading the value stays -1.
                    fuelGaugeCapacity = sum / count;
                }
            }
        } catch (Exception ignored) {
        }
        var fuelGaugeEstimate = new CapacityEstimate("fuel_gauge", fuelGaugeCapacity, 3);

        try {
            // Reads the platform PowerProfile through reflection; any failure, including a missing
            // class or method, leaves powerProfileCapacity at -1.
            var powerProfileClass = Class.forName("com.android.internal.os.PowerProfile");
            var powerProfileConstructor = powerProfileClass.getDeclaredConstructor(Context.class);
            var powerProfileInstance = powerProfileConstructor.newInstance(App.context);
            var batteryCapacityMethod = powerProfileClass.getMethod("getBatteryCapacity");
            double reported = (double) batteryCapacityMethod.invoke(powerProfileInstance);
            powerProfileCapacity = Math.round((float) reported);
        } catch (Exception ignored) {
        }
        var powerProfileEstimate = new CapacityEstimate("power_profile", powerProfileCapacity, 2);

        // When fuel gauge and power profile disagree, the power profile is preferred.
        var preferred = best;
        // This branch needs both values valid and more than 25% apart. Otherwise both are fed
        // through pickBetterEstimate, where the fuel gauge's higher priority decides when they
        // agree.
        if (isValidCapacity(fuelGaugeCapacity) && isValidCapacity(powerProfileCapacity) && !isWithinTolerance(powerProfileCapacity, fuelGaugeCapacity)) {
            preferred = powerProfileEstimate;
        } else {
            preferred = pickBetterEstimate(preferred, fuelGaugeEstimate);
            preferred = pickBetterEstimate(preferred, powerProfileEstimate);
        }

        // The learned and estimated values are consulted after the top two. They can replace the
        // current choice only if it is invalid, or if they pass pickBetterEstimate's priority and
        // tolerance tests.
        learnedCapacity = getLastLearnedCapacity();
        var learnedEstimate = new CapacityEstimate("last_learned", learnedCapacity, 1);
        preferred = pickBetterEstimate(preferred, learnedEstimate);

        estimatedCapacity = getEstimatedCapacity();
        var estimatedEstimate = new CapacityEstimate("estimated", estimatedCapacity, 0);
        preferred = pickBetterEstimate(preferred, estimatedEstimate);

        int value = preferred.capacity;
        // Clamps into the valid range, e.g. 12500 becomes 12000 and 800 becomes 1000. A -1 result
        // is left as is.
        if (value > 12000) {
            value = 12000;
        }
        if (value > 0 && value < 1000) {
            value = 1000;
        }
        String source = (String) preferred.source;
        // When no source produced a valid value, -1 is stored here, so the next call probes all
        // sources again instead of returning early.
        cachedCapacity = value;

        // The cache is kept unless the new choice has at least the stored priority. At equal
        // priority the new value must also be within 25%. Example: stored power_profile 4000 is
        // replaced by fuel_gauge 4100, but stored fuel_gauge 4000 is not replaced by fuel_gauge
        // 6000.
        if (isValidCapacity(value)) {
            var existing = getCachedCapacityEstimate();
            boolean shouldUpdate = true;
            if (existing != null) {
                if (preferred.priority < existing.priority) {
                    shouldUpdate = false;
                } else if (preferred.priority == existing.priority && !isWithinTolerance(existing.capacity, value)) {
                    shouldUpdate = false;
                }
            }

            if (shouldUpdate) {
                PrefsProvider.getPreferences(App.context, "battery_capacity_cache")
                        .edit()
                        .putInt("capacity", value)
                        .putString("source", source)
                        .putLong("timestamp", System.currentTimeMillis())
                        .commit();
            }
        }

        Log.d("FKBatteryCap", "capacity=" + value + "mAh source=" + source + " priority=" + preferred.priority);

        return cachedCapacity;
    }

    public static boolean isBatteryFull() {
        // Passing a null receiver returns the current sticky BATTERY_CHANGED intent without
        // registering anything.
        var intent = App.context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        int status = intent != null ? intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) : -1;
        // Reports full either from the FULL status or from a level of 100 or more; a missing
        // intent gives status -1, so only the level test can succeed.
        return status == BatteryManager.BATTERY_STATUS_FULL || getCurrentLevel() >= 100;
    }

    public static int getCurrentLevel() {
        var intent = App.context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        // Yields the raw EXTRA_LEVEL without scaling, and 0 when no sticky intent is available.
        return intent != null ? intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) : 0;
    }

    @Override
    public final void refreshBatteryState() {
        // Does nothing while monitoring is disabled or within 10 seconds of lastEventElapsed.
        // Otherwise it posts the current plug state with emitBroadcast true.
        if (!monitoringEnabled) {
            return;
        }

        long now = SystemClock.elapsedRealtime();
        long elapsed = now - lastEventElapsed;
        if (elapsed < 10000L) {
            return;
        }

        boolean plugged = isPluggedIn();
        postPowerState(plugged, true);
    }

    public static int getChargingPower() {
        var batteryStatus = App.context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        // Without a sticky intent the method returns 5000000 directly, skipping the product below.
        if (batteryStatus == null) {
            return 5000000;
        }

        int current = batteryStatus.getIntExtra("max_charging_current", -1);
        int voltage = batteryStatus.getIntExtra("max_charging_voltage", -1);
        // A missing or non-positive voltage extra defaults to 5000000 before the product, while a
        // missing current returns -1.
        if (voltage <= 0) {
            voltage = 5000000;
        }
        if (current <= 0) {
            return -1;
        }
        // Both extras are divided by 1000 before multiplying, e.g. 2,000,000 and 9,000,000 give
        // 2000 × 9000 = 18,000,000.
        return (current / 1000) * (voltage / 1000);
    }

    public static int getBatteryLevel() {
        // The default is evaluated eagerly, so getCurrentLevel reads the sticky intent even when a
        // stored level exists.
        return PrefsProvider.getPreferences(App.context, "battery_events_v2").getInt("battery_level", getCurrentLevel());
    }

    public static int getScreenOffLostBattery() {
        // Lost battery is reported as 0 until some screen-off duration has been recorded, and a
        // negative stored value is raised to 0.
        if (getScreenOffDuration() == 0L) {
            return 0;
        }
        return Math.max(0, PrefsProvider.getPreferences(App.context, "battery_events_v2").getInt("battery_lost_during_screen_off", 0));
    }

    public static int getScreenOnLostBattery() {
        return PrefsProvider.getPreferences(App.context, "battery_events_v2").getInt("battery_lost_during_screen_on", 0);
    }

    public static int getVoltageNow() {
        // Tries sysfs VOLTAGE_NOW first, then a root shell read of the usb supply's voltage_now,
        // and otherwise returns getChargingPower's result.
        PowerSupplyReader sysfsReader = PowerSupplyReader.getInstance();
        if (sysfsReader.available) {
            long voltageMicroV = sysfsReader.readValue("VOLTAGE_NOW");
            if (voltageMicroV > 0) {
                return (int) voltageMicroV;
            }
        }
        if (RootShell.isRootAvailable())
            try {
                var voltage = ViewBindings.run("cat /sys/class/power_supply/usb/" + "voltage_now");
                return Integer.parseInt(voltage);
            } catch (Exception ignored) {
                return getChargingPower();
            }
        else
            return getChargingPower();
    }

    /**
     * The sign of current is dropped first. Example: 1500 gives charging, 500 at 4.0 gives slowly,
     * 3000 at 4.0 gives rapidly, and 500 at 9.0 also gives rapidly because the voltage exceeds
     * 7.5.
     */
    public static String getChargingStatus(int current, float voltage) {
        current = Math.abs(current);
        if ((current >= 1000 && current <= 2000) || (voltage >= 5.0f && voltage <= 7.5f)) {
            return App.context.getString(R.string.charging);
        } else if (current <= 2000 && !(voltage > 7.5f)) {
            return App.context.getString(R.string.charging_slowly);
        }
        return App.context.getString(R.string.charging_rapidly);
    }

    public static long getDeepSleepMillis() {
        return PrefsProvider.getPreferences(App.context, "battery_events_v2").getLong("deep_sleep_millis", 0L);
    }

    /**
     * Prefers the sysfs design charge divided by 1000. Otherwise it parses shell output, where a
     * line such as "Estimated battery capacity: 4,500 mAh" is reduced to 4500; any parse failure
     * returns -1.
     */
    public static int getEstimatedCapacity() {
        PowerSupplyReader sysfsReader = PowerSupplyReader.getInstance();
        if (sysfsReader.available) {
            long chargeFullDesignUah = sysfsReader.readValue("CHARGE_FULL_DESIGN");
            int designCapacity = chargeFullDesignUah > 0 ? (int) (chargeFullDesignUah / 1000) : -1;
            if (designCapacity > 0) {
                return designCapacity;
            }
        }
        try {
            String dumpsys = ViewBindings.run("dumpsys batterystats | grep \"Estimated battery capacity\"");
            dumpsys = dumpsys.replaceAll(".*Estimated battery capacity:\\s*", "");
            dumpsys = dumpsys.replaceAll("(?i)mAh", "");
            dumpsys = dumpsys.replace(",", "");
            return Integer.parseInt(dumpsys.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    public static long getIdleAwakeMillis() {
        return PrefsProvider.getPreferences(App.context, "battery_events_v2").getLong("idle_awake_millis", 0L);
    }

    /**
     * Returns lost percentage per screen-off hour, e.g. 6 lost over 2 hours gives 3.0. The result
     * is 0 when nothing was lost or screen-off time is under one minute.
     */
    public static float getIdleDrainPercent() {
        float result = 0;
        try {
            if (getScreenOffLostBattery() == 0 || getScreenOffDuration() < TimeUnit.MINUTES.toMillis(1L)) {
                return result;
            }

            double hours = getScreenOffDuration() / 3600000.0;
            double drainRate = getScreenOffLostBattery() / hours;
            result = (float) Math.max(0.0, drainRate);

            // The threshold is stored as a string defaulting to "5"; a non-numeric value throws,
            // and the catch then returns 0 instead of the computed rate.
            float warnThreshold = Float.parseFloat(App.getDefaultPrefs().getString("idle_drain_notify_percentage", "5"));
            if (result >= warnThreshold && App.getDefaultPrefs().getBoolean("battery_warn_high_idle_drain", false)) {
                long lastWarned = PrefsProvider.getPreferences(App.context, "battery_events_v2")
                        .getLong("high_idle_drain_warning_last_millis", 0L);
                long warnInterval = TimeUnit.MINUTES.toMillis(30L);
                // A warning also needs at least 30 minutes since the last one and at least one
                // hour of total screen-off time.
                if (System.currentTimeMillis() >= lastWarned + warnInterval
                        && getScreenOffDuration() >= TimeUnit.HOURS.toMillis(1L)) {
                    showHighIdleDrainWarning();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
        return result;
    }

    public static void showHighIdleDrainWarning() {
        long now = System.currentTimeMillis();
        // The warning time is committed before the notification is built, so a warning suppressed
        // by disabled notifications still restarts the 30-minute window.
        var prefs = PrefsProvider.getPreferences(App.context, "battery_events_v2").edit();
        prefs.putLong("high_idle_drain_warning_last_millis", now).commit();

        NotificationBuilder notification = new NotificationBuilder(App.context, "battery_monitor");
        notification.baseNotification.icon = R.drawable.ic_warning_black_24dp;
        notification.setContentTitle(App.context.getString(R.string.high_idle_drain));
        
        // The NotificationStyle takes the long message as bigText after limitLength is applied to
        // it.
        NotificationStyle style = new NotificationStyle(6);
        style.bigText = NotificationBuilder.limitLength(App.context.getString(R.string.high_idle_drain_notif_message));
        notification.setStyle(style);

        var notificationManager = new NotificationManagerWrapper(App.context);
        if (notificationManager.manager.areNotificationsEnabled()) {
            notificationManager.notify(1693, notification.build());
        }
    }

    /**
     * Same shape as getEstimatedCapacity, but reads sysfs CHARGE_FULL and the "Last learned
     * battery capacity" line; any parse failure returns -1.
     */
    public static int getLastLearnedCapacity() {
        PowerSupplyReader sysfsReader = PowerSupplyReader.getInstance();
        if (sysfsReader.available) {
            long chargeFullUah = sysfsReader.readValue("CHARGE_FULL");
            int fullCapacity = chargeFullUah > 0 ? (int) (chargeFullUah / 1000) : -1;
            if (fullCapacity > 0) {
                return fullCapacity;
            }
        }
        try {
            String dumpsys = ViewBindings.run("dumpsys batterystats | grep \"Last learned battery capacity\"");
            dumpsys = dumpsys.replaceAll(".*Last learned battery capacity:\\s*", "");
            dumpsys = dumpsys.replaceAll("(?i)mAh", "");
            dumpsys = dumpsys.replace(",", "");
            return Integer.parseInt(dumpsys.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Lost percentage per screen-on hour, e.g. 4 lost over 30 minutes gives 8.0; it is 0 when
     * nothing was lost or under a minute was recorded.
     */
    public static float getScreenOnDrainRate() {
        try {
            int lostBattery = getScreenOnLostBattery();
            if (lostBattery == 0) {
                return 0;
            }
            if (getScreenOnDuration() < TimeUnit.MINUTES.toMillis(1L)) {
                return 0;
            }
            double hours = getScreenOnDuration() / 3600000.0;
            double drainRate = lostBattery / hours;
            return (float) Math.max(0.0, drainRate);
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public static long getScreenOffDuration() {
        return PrefsProvider.getPreferences(App.context, "battery_events_v2").getLong("screen_off_duration", 0L);
    }

    public static long getScreenOnDuration() {
        return PrefsProvider.getPreferences(App.context, "battery_events_v2").getLong("screen_on_duration", 0L);
    }

    public static void accumulateScreenOnDuration() {
        var prefs = PrefsProvider.getPreferences(App.context, "battery_events_v2");
        // A missing epoch defaults to now, which makes elapsed 0, so the first call without a
        // saved epoch adds nothing.
        long elapsed = System.currentTimeMillis() - prefs.getLong("screen_on_epoch_millis", System.currentTimeMillis());
        long total = getScreenOnDuration() + elapsed;
        PrefsProvider.getPreferences(App.context, "battery_events_v2").edit().putLong("screen_on_duration", total).commit();
    }

    /**
     * Splits screen-off wall time into awake and deep-sleep parts, because uptimeMillis does not
     * advance in deep sleep. Example: 60 minutes of wall time with 20 minutes of uptime adds 60 to
     * screen_off_duration, 20 to idle_awake_millis and 40 to deep_sleep_millis. Each total changes
     * only when its part is positive.
     */
    public static void accumulateScreenOffStats() {
        var prefs = PrefsProvider.getPreferences(App.context, "battery_events_v2");
        long epochElapsed = System.currentTimeMillis() - prefs.getLong("screen_off_epoch_millis", System.currentTimeMillis());

        long uptimeElapsed = Math.max(0L,
                SystemClock.uptimeMillis()
                        - PrefsProvider.getPreferences(App.context, "battery_events_v2").getLong("last_uptime_millis", SystemClock.uptimeMillis()));
        long deepSleepDelta = epochElapsed - uptimeElapsed;

        if (epochElapsed > 0) {
            long total = getScreenOffDuration() + epochElapsed;
            PrefsProvider.getPreferences(App.context, "battery_events_v2").edit()
                    .putLong("screen_off_duration", total)
                    .commit();
        }
        if (uptimeElapsed > 0) {
            long total = getIdleAwakeMillis() + uptimeElapsed;
            PrefsProvider.getPreferences(App.context, "battery_events_v2").edit()
                    .putLong("idle_awake_millis", total)
                    .commit();
        }
        if (deepSleepDelta > 0) {
            long total = getDeepSleepMillis() + deepSleepDelta;
            PrefsProvider.getPreferences(App.context, "battery_events_v2").edit()
                    .putLong("deep_sleep_millis", total)
                    .commit();
        }
    }

    /**
     * Removes every key in "battery_events_v2" through one editor and one commit, which also
     * resets the saved level and all accumulated durations.
     */
    public static void clearEvents() {
        var prefs = PrefsProvider.getPreferences(App.context, "battery_events_v2");
        var editor = prefs.edit();
        var allEntries = prefs.getAll();
        var iterator = allEntries.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            editor.remove(key);
        }
        editor.commit();
    }

    /**
     * Stores the value as given; getScreenOnLostBattery returns it without clamping.
     */
    public static void saveBatteryLostDuringScreenOn(int level) {
        PrefsProvider.getPreferences(App.context, "battery_events_v2").edit()
                .putInt("battery_lost_during_screen_on", level)
                .commit();
    }

    public static void saveBatteryLevel(int level) {
        PrefsProvider.getPreferences(App.context, "battery_events_v2").edit().putInt("battery_level", level).commit();
    }

    public static void saveScreenOnEpochMillis(long millis) {
        PrefsProvider.getPreferences(App.context, "battery_events_v2").edit()
                .putLong("screen_on_epoch_millis", millis)
                .commit();
    }

    /**
     * Averages the tracker's ring buffer starting at head. The buffer reference is read under the
     * tracker's lock, but the summing loop runs outside that lock.
     */
    public static int getAverageCurrent() {
        try {
            var tracker = CurrentTracker.getInstance();
            RingBuffer samples;
            synchronized (tracker) {
                samples = tracker.samples;
            }

            int sum = 0;
            int count = samples.size();
            for (int i = 0; i < count; i++) {
                int available = samples.size();
                if (i < 0 || i >= available) {
                    throw new NoSuchElementException(String.format(
                            "The specified index %1$d is outside the available range [0, %2$d)", i, available));
                }
                // Samples are stored circularly, starting at the head position.
                int index = (samples.head + i) % samples.capacity;
                sum += (Integer) samples.elements[index];
            }

            // With an empty buffer the single CURRENT_NOW reading is used instead, and the
            // BatteryManager is fetched once and kept in the static field.
            if (count > 0) {
                sum = sum / count;
            } else {
                if (batteryManager == null) {
                    batteryManager = (BatteryManager) App.context.getSystemService(Context.BATTERY_SERVICE);
                }
                if (batteryManager != null) {
                    sum += batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
                }
            }

            // Values of five or more digits are divided by 1000, e.g. -350000 becomes -350 while
            // 1200 is returned unchanged. Any exception yields -1.
            int digits = String.valueOf(Math.abs(sum)).length();
            if (digits > 4) {
                return sum / 1000;
            }
            return sum;
        } catch (Exception e) {
            return -1;
        }
    }

    public static boolean isPluggedIn() {
        var status = App.context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        if (status == null) {
            return false;
        }
        // Only AC, USB and wireless count as plugged; a missing extra gives -1 and therefore
        // false.
        int plugState = status.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        return plugState == BatteryManager.BATTERY_PLUGGED_AC
                || plugState == BatteryManager.BATTERY_PLUGGED_USB
                || plugState == BatteryManager.BATTERY_PLUGGED_WIRELESS;
    }

    /**
     * Returns part as a percent of whole, limited to 0 to 100 with at most two decimals, e.g. 1 of
     * 3 gives 33.33. A zero part or whole gives 0.
     */
    public static float computePercentage(float part, float whole) {
        float value = 0;
        try {
            if (part != 0 && whole != 0) {
                value = part * 100 / whole;
                value = Math.max(0, value);
            }
            DecimalFormat format = new DecimalFormat();
            format.setMaximumFractionDigits(2);
            // The comma is turned into a point so that locales using a decimal comma still parse,
            // e.g. "33,33" becomes 33.33.
            String formatted = format.format(value).replace(",", ".");
            float parsed = Float.parseFloat(formatted);
            return Math.min(parsed, 100);
        } catch (Exception ex) {
            return -1f;
        }
    }

    public static String formatDecimal(float value) {
        // Zero prints without decimals and every other value prints with two. formatPercent below
        // applies the same rule.
        return String.format(Locale.getDefault(), value == 0f ? "%.0f" : "%.2f", value);
    }

    public static String formatPercent(float value) {
        return String.format(Locale.getDefault(), value == 0f ? "%.0f" : "%.2f", value);
    }

    public static String getTemperatureText() {
        // The default unit is Fahrenheit only for the US country code, and a stored
        // "battery_temp_type" preference overrides it.
        String defaultTemp = Locale.getDefault().getCountry().equals("US") ? "f" : "c";
        boolean isFahrenheit = App.getDefaultPrefs().getString("battery_temp_type", defaultTemp).equals("f");
        if (!isFahrenheit) {
            var intent = App.context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            // The temperature extra is in tenths of a degree Celsius, and the integer division
            // truncates, e.g. 325 becomes 32.
            int tempC = intent != null ? intent.getIntExtra("temperature", 0) / 10 : 0;
            return tempC + "\u00baC";
        } else {
            var intent = App.context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            int tempC = intent != null ? intent.getIntExtra("temperature", 0) / 10 : 0;
            // Integer arithmetic truncates, e.g. 32°C gives 32 × 9 = 288, 288 / 5 = 57, plus 32 =
            // 89°F.
            int tempF = tempC * 9 / 5 + 32;
            return tempF + "\u00baF";
        }
    }

    public static Bitmap drawableToBitmap(BatteryDrawable drawable) {
        Bitmap bitmap;
        // Bitmap.createBitmap rejects zero sizes, so a drawable without intrinsic dimensions is
        // drawn into a 1×1 bitmap.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_4444);
        }
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static String formatDuration(long durationMillis) {
        // Rounds up to whole minutes, e.g. 90,500 ms gives (90,500 + 59,999) / 60,000 = 2.
        long totalMinutes = (durationMillis + 59999L) / 60000;
        // Durations of at most one rounded minute, including zero, are printed directly as
        // minutes.
        boolean lessOrEqualOneMinute = totalMinutes == 0 || totalMinutes == 1;
        var sdf = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.SHORT);
        if (lessOrEqualOneMinute) {
            return sdf.format(new Measure(totalMinutes, MeasureUnit.MINUTE));
        }

        // totalSeconds is built from whole minutes, and the days, hours, minutes and seconds are
        // then peeled off in that order.
        long totalSeconds = totalMinutes * 60000 / 1000;
        int days = 0, hours = 0, minutes = 0, seconds = 0;

        if (totalSeconds >= 86400) {
            days = (int) (totalSeconds / 86400);
            totalSeconds -= 86400 * days;
        }
        if (totalSeconds >= 3600) {
            hours = (int) (totalSeconds / 3600);
            totalSeconds -= 3600 * hours;
        }
        if (totalSeconds >= 60) {
            minutes = (int) (totalSeconds / 60);
            totalSeconds -= 60 * minutes;
        }
        seconds = (int) totalSeconds;

        // Two or more days, or whole days, print as days only, rounding up at 12 hours, e.g. 2
        // days 13 hours prints as 3 days. A single day with hours prints both units.
        if (days >= 2 || (days > 0 && hours == 0)) {
            if (hours >= 12) {
                days += 1;
            }
            return sdf.format(new Measure(days, MeasureUnit.DAY));
        } else if (days > 0) {
            return sdf.formatMeasures(
                    new Measure(days, MeasureUnit.DAY),
                    new Measure(hours, MeasureUnit.HOUR)
            );
        }

        // Hours follow the same pattern, rounding up at 30 minutes. Example: 62 minutes prints as
        // 1 hour and 2 minutes, while 150 minutes prints as 3 hours.
        if (hours >= 2 || (hours > 0 && minutes == 0)) {
            if (minutes >= 30) {
                hours += 1;
            }
            return sdf.format(new Measure(hours, MeasureUnit.HOUR));
        } else if (hours > 0) {
            return sdf.formatMeasures(
                    new Measure(hours, MeasureUnit.HOUR),
                    new Measure(minutes, MeasureUnit.MINUTE)
            );
        }

        // Minutes follow the same pattern, with seconds as the smaller unit.
        if (minutes >= 2 || (minutes > 0 && seconds == 0)) {
            if (seconds >= 30) {
                minutes += 1;
            }
            return sdf.format(new Measure(minutes, MeasureUnit.MINUTE));
        } else if (minutes > 0) {
            return sdf.formatMeasures(
                    new Measure(minutes, MeasureUnit.MINUTE),
                    new Measure(seconds, MeasureUnit.SECOND)
            );
        } else {
            return sdf.format(new Measure(seconds, MeasureUnit.SECOND));
        }
    }
}
