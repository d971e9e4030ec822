/*
 * Feeds BatteryService sticky battery broadcasts and checks the numbers the history, stats and
 * temperature tabs show, BatteryEstimator's median, the battery widget with its configuration
 * screen, and the boot receiver. Static readings in BatteryService and BatteryEstimator are
 * cleared before each test, then MonitorScreen opens the screen whose start queues the service
 * that startService runs. Every broadcast is followed by an await on the history tab, so no check
 * reads a tab before the service has handled it. Time advances with ShadowLooper.idleMainLooper,
 * so the speeds come from the looper clock.
 */
package com.welnelin.systemmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.widget.SeekBar;
import android.widget.TextView;
import android.support.v4.app.Fragment;

import com.welnelin.systemmonitor.battery.BatteryEstimator;
import com.welnelin.systemmonitor.battery.BatteryService;
import com.cynetor.kernel.R;
import com.welnelin.systemmonitor.color.ResourceIds;
import com.welnelin.systemmonitor.widget.BatteryWidgetProvider;
import com.welnelin.systemmonitor.widget.ConfigureBatteryWidgetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The battery service fed by the phone's battery broadcasts, and the three battery tabs. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = {MonitorScreen.ProcessMemory.class, MonitorScreen.Wallpaper.class}, instrumentedPackages = "com.welnelin.systemmonitor.battery")
public class BatteryTest {
    private MonitorScreen screen;
    private ServiceController<BatteryService> service;

    @Before
    public void open() {
        // The service and estimator keep readings in static fields that outlive a test, so every
        // one is cleared before the screen starts.
        BatteryService.batteryHistory = null;
        BatteryService.temperatureHistory = null;
        BatteryService.currentBatteryInfo = null;
        BatteryService.previousBatteryInfo = null;
        BatteryEstimator.recentDurations = null;
        BatteryEstimator.lastEstimate = -1L;
        screen = MonitorScreen.open();
    }

    /** Runs the service the screen started; it hears the sticky battery broadcast as it registers. */
    private void startService() {
        Intent started;
        do {
            // Skips other services the screen started until the BatteryService intent comes up;
            // create and startCommand then run it.
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(BatteryService.class.getName()));
        service = Robolectric.buildService(BatteryService.class, started).create().startCommand(0, 1);
    }

    @After
    public void close() {
        // Only tests that call startService build the service.
        if (service != null) {
            service.destroy();
        }
        screen.close();
    }

    @Test
    public void historyStatsAndTemperatureTabsFollowTheBatteryBroadcasts() throws Exception {
        final Fragment history = screen.show(ResourceIds.tab_battery_history);
        startService();
        // The first reading, 50%, comes from the sticky broadcast the service receives as it
        // registers.
        MonitorScreen.await(() -> MonitorScreen.text(history, ResourceIds.usageAvg).equals("50%"));
        // One minute passes before each drop, 50% to 49% to 48%, with temperatures 310 and 320.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        send(49, false, 310);
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        send(48, false, 320);
        assertEquals("Empty at", MonitorScreen.text(history, ResourceIds.speedTitle));
        // Three readings so far: 50, 49 and 48.
        assertEquals(3, ((BatteryMonitorView) history.getView().findViewById(ResourceIds.batteryHistoryView)).values.size());

        Fragment stats = screen.show(ResourceIds.tab_battery_stats);
        assertEquals("Discharge time per 1%", MonitorScreen.text(stats, ResourceIds.textViewCycleSpeedTitle));
        // Drops of 1% a minute give 1m 0s per percent and 60.0% per hour; 1h 40m is 100 such
        // minutes.
        assertEquals("1m 0s", MonitorScreen.text(stats, ResourceIds.textViewCycleSpeed));
        assertEquals("1m 0s", MonitorScreen.text(stats, ResourceIds.textViewStatsDisChargeSpeed));
        assertEquals("60.0%", MonitorScreen.text(stats, ResourceIds.textViewStatsDisChargeRateHour));
        assertEquals("1h 40m", MonitorScreen.text(stats, ResourceIds.textViewStatsTimeToDisCharge));
        // Nothing has charged yet, so the charge speed has no value.
        assertEquals("N/A", MonitorScreen.text(stats, ResourceIds.textViewStatsChargeSpeed));

        Fragment temperature = screen.show(ResourceIds.tab_battery_temperature);
        assertEquals("32.0 °C", MonitorScreen.text(temperature, ResourceIds.usageAvg));
        // Temperatures arrive in tenths of a degree: 310 shows as 31.0 °C.
        assertEquals("31.0 °C", MonitorScreen.text(temperature, ResourceIds.speedValue));
        assertEquals("32.0 °C", MonitorScreen.text(temperature, ResourceIds.minSpeedValue));
        assertEquals("30.0 °C", MonitorScreen.text(temperature, ResourceIds.maxSpeedValue));
    }

    @Test
    public void theEstimateIsTheMedianOfTheRecentDrops() {
        Context app = RuntimeEnvironment.getApplication();
        for (long minutes : new long[]{5, 1, 3}) {
            BatteryEstimator.recordDuration(app, false, 50, minutes * 60000, 1);
        }
        // 1, 3 and 5 minutes sorted have 3 minutes in the middle: 3 × 60000 = 180000 ms.
        assertEquals(180000L, (long) BatteryEstimator.lastEstimate);
    }

    @Test
    public void pluggingInStartsTheChargeStatisticsAfresh() throws Exception {
        final Fragment history = screen.show(ResourceIds.tab_battery_history);
        startService();
        MonitorScreen.await(() -> MonitorScreen.text(history, ResourceIds.usageAvg).equals("50%"));
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        send(49, false, 300);
        // 30 seconds after the drop to 49% the charger is plugged in at the same level.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        send(49, true, 300);
        Fragment stats = screen.page(screen.activity.findTabIndex(ResourceIds.tab_battery_stats));
        // Plugging in empties the per-percent speed, and the history tab switches to its charging
        // titles.
        assertEquals("N/A", MonitorScreen.text(stats, ResourceIds.textViewCycleSpeed));
        assertEquals("Charged in", MonitorScreen.text(history, ResourceIds.minSpeedTitle));
        ShadowLooper.idleMainLooper(90, TimeUnit.SECONDS);
        // 90 seconds on charge take 49% to 50%: 1m 30s per percent, 60 / 1.5 = 40.0% an hour, and
        // 100 × 1m 30s = 2h 30m.
        send(50, true, 300);

        stats = screen.show(ResourceIds.tab_battery_stats);
        assertEquals("Charge time per 1%", MonitorScreen.text(stats, ResourceIds.textViewCycleSpeedTitle));
        assertEquals("1m 30s", MonitorScreen.text(stats, ResourceIds.textViewCycleSpeed));
        assertEquals("1m 30s", MonitorScreen.text(stats, ResourceIds.textViewStatsChargeSpeed));
        assertEquals("40.0%", MonitorScreen.text(stats, ResourceIds.textViewStatsChargeRateHour));
        assertEquals("2h 30m", MonitorScreen.text(stats, ResourceIds.textViewStatsTimeToCharge));
        // The discharge speed from the earlier minute-long drop is kept through the charge.
        assertEquals("1m 0s", MonitorScreen.text(stats, ResourceIds.textViewStatsDisChargeSpeed));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theWidgetIsDrawnFromTheServiceAndRedrawnAsConfigured() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        final int id = widgets.createWidget(BatteryWidgetProvider.class, R.layout.battery_widget_layout);
        // No picture exists until the service has published battery info.
        assertNull(image(app, id));
        // resized before the service has published any battery info
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)
                .setClass(app, BatteryWidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, new android.os.Bundle()));
        ShadowLooper.idleMainLooper();
        startService();
        // Waits for the service to draw the widget; the ring must be as wide as it is tall.
        MonitorScreen.await(() -> image(app, id) != null);
        final Bitmap ring = BitmapFactory.decodeFile(image(app, id).getPath());
        assertEquals(ring.getWidth(), ring.getHeight());

        // Tapping the image opens ConfigureBatteryWidgetActivity for this widget id.
        widgets.getViewFor(id).findViewById(R.id.batteryWidgetImage).performClick();
        Intent configure = shadowOf(app).getNextStartedActivity();
        assertEquals(id, configure.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        ConfigureBatteryWidgetActivity activity = Robolectric.buildActivity(ConfigureBatteryWidgetActivity.class, configure).setup().get();
        ((SeekBar) activity.findViewById(R.id.outerCircleWidthSeekBar)).setProgress(30);
        assertEquals("Outer circle width: 30", ((TextView) activity.findViewById(R.id.outerCircleWidthText)).getText().toString());
        // Accepting stores the width under the widget id followed by -outerCircleWidth and returns
        // RESULT_OK.
        shadowOf(activity).clickMenuItem(R.id.menu_accept);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(30, PreferenceManager.getDefaultSharedPreferences(app).getInt(id + "-outerCircleWidth", 0));
        // The widget is redrawn with the new width, so its picture must differ from the first
        // ring.
        MonitorScreen.await(() -> !BitmapFactory.decodeFile(image(app, id).getPath()).sameAs(ring));
    }

    /** The widget's current picture: the provider writes it under one of two names in turn. */
    private static File image(Context context, int widgetId) {
        // Checked in this order; the first existing file is returned, or null if neither exists.
        for (String name : new String[]{widgetId + "bttrywidgetimg.png", widgetId + "bttrywidgetimg_1.png"}) {
            if (context.getFileStreamPath(name).exists()) {
                return context.getFileStreamPath(name);
            }
        }
        return null;
    }

    @Test
    public void afterBootTheServiceStartsOnlyOnceBatteryHistoryIsSwitchedOnInSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // Drains the services the screen's start queued, so only starts caused by the boot
        // broadcasts are counted.
        startedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertFalse(startedServices().contains(BatteryService.class.getName()));

        // After the settings screen has been opened, the same boot broadcast does start the
        // service.
        screen.openSettings();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertTrue(startedServices().contains(BatteryService.class.getName()));
    }

    /** The services started since the last call. */
    private static List<String> startedServices() {
        List<String> names = new ArrayList<>();
        // Each getNextStartedService call takes that intent off Robolectric's record, so a later
        // call sees only newer starts.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    /** Sends the sticky battery broadcast and waits until the history tab shows its level and state. */
    private void send(final int level, boolean charging, int temperature) throws Exception {
        // Sticky, so a service that registers later still gets the latest level.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(MonitorScreen.battery(level, charging, temperature));
        final Fragment history = screen.page(screen.activity.findTabIndex(ResourceIds.tab_battery_history));
        final String state = charging ? "Charged at" : "Empty at";
        // Waiting for both the level and the Charged at or Empty at title proves this broadcast
        // was handled: sending 49% discharging, then 49% charging, differs only in the title.
        MonitorScreen.await(() -> MonitorScreen.text(history, ResourceIds.usageAvg).equals(level + "%")
                && MonitorScreen.text(history, ResourceIds.speedTitle).equals(state));
    }
}
