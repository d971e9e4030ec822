/*
 * Robolectric tests that drive the monitor's settings screens through MonitorScreen helpers, then
 * read the default SharedPreferences and reopen the monitor to check that the saved values take
 * effect. The first test toggles one preference and changes two numbers through dialogs that
 * confirm() answers. It then checks the stored values, the CPU tab's update frequency, the
 * services the new monitor starts and the battery tab's text. The second test recreates the full
 * and floating settings activities. The third saves a named schedule and reads the preference list
 * before and after a pause and resume.
 */
package com.welnelin.systemmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cynetor.kernel.R;
import com.cynetor.kernel.system_monitor.settings.SettingsBgHistory;
import com.cynetor.kernel.system_monitor.settings.SettingsFloating;
import com.cynetor.kernel.system_monitor.settings.SettingsFull;
import com.welnelin.systemmonitor.battery.BatteryService;
import com.welnelin.systemmonitor.cache.CpuFragment;
import com.welnelin.systemmonitor.color.ResourceIds;
import com.welnelin.systemmonitor.historybg.HistoryBgService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The monitor's settings screens, opened from its menu, save what the user sets, and the monitor reads it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = MonitorScreen.ProcessMemory.class)
public class SettingsTest {

    @Test
    public void theSettingsScreensSaveTheirValuesAndTheMonitorUsesThem() {
        MonitorScreen screen = MonitorScreen.open();
        Activity settings = screen.openSettings();
        // The stored value is later read with a default of true, so the assertion passes only if
        // this click really stored false.
        MonitorScreen.clickPreference(settings, R.string.settings_battery_history);
        MonitorScreen.clickPreference(settings, R.string.settings_app_cpu_updatefreq);
        // One press of increment, then OK; the test expects 2 to be stored and, once the CPU tab
        // is shown in a fresh monitor, CpuFragment.updateFrequency to read 2000.
        confirm(R.id.increment);
        MonitorScreen.clickPreference(settings, R.string.settings_full);
        Activity full = MonitorScreen.startNext(settings);
        MonitorScreen.clickPreference(full, R.string.settings_battery_visible_range);
        // One press of decrement, then OK; the test expects 11 to be stored.
        confirm(R.id.decrement);
        MonitorScreen.clickPreference(settings, R.string.settings_floating);
        // The floating screen is only checked for opening the right activity; none of its values
        // are set here.
        assertTrue(MonitorScreen.startNext(settings) instanceof SettingsFloating);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertFalse(prefs.getBoolean(settings.getString(R.string.battery_history_key), true));
        // getInt defaults to 0 here, so a key that was never written fails the assertion instead
        // of passing on a default.
        assertEquals(2, prefs.getInt(settings.getString(R.string.settings_app_cpu_updatefreq_key), 0));
        assertEquals(11, prefs.getInt(settings.getString(R.string.battery_visible_range_key), 0));
        screen.close();

        // Empties the shadow's queue of started services, so the loop below sees only services
        // that the reopened monitor starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
        }
        MonitorScreen again = MonitorScreen.open();
        again.show(ResourceIds.tab_cpu);
        assertEquals(2000, CpuFragment.updateFrequency);
        // With battery history switched off, no service started by the new monitor may be
        // BatteryService.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            assertFalse(started.getComponent().getClassName().equals(BatteryService.class.getName()));
        }
        // without history the battery tab reads the phone's battery broadcast and predicts nothing
        Fragment battery = again.show(ResourceIds.tab_battery_history);
        assertEquals("50%", MonitorScreen.text(battery, ResourceIds.usageAvg));
        assertEquals("-", MonitorScreen.text(battery, ResourceIds.minSpeedValue));
        again.close();
    }

    @Test
    public void theFullAndFloatingSettingsScreensComeBackAfterARotation() {
        for (Class<? extends Activity> screen : new Class[]{SettingsFull.class, SettingsFloating.class}) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            // recreate() tears down and rebuilds the activity as a configuration change would; the
            // class name is the failure message, telling which of the two screens lost its
            // fragment.
            controller.recreate();
            assertNotNull(screen.getName(), controller.get().getFragmentManager().findFragmentById(android.R.id.content));
        }
    }

    @Test
    public void aScheduleNamedWithAHyphenIsListedOnSaveAndTheScheduleTitleIsSuffixedOnce() {
        MonitorScreen screen = MonitorScreen.open();
        Activity settings = screen.openSettings();
        MonitorScreen.clickPreference(settings, R.string.settings_bg_history);
        // The activity is built from the intent that the settings screen started, so the extras of
        // that intent reach SettingsBgHistory.
        ActivityController<SettingsBgHistory> bgHistory = Robolectric.buildActivity(SettingsBgHistory.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        MonitorScreen.clickPreference(bgHistory.get(), R.string.history_bg_schedule);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText("Gym-day");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the OK click before the list is read.
        ShadowLooper.idleMainLooper();
        assertTrue(titles(bgHistory.get()).contains("Gym-day"));
        // The test expects that saving a schedule does not make it active.
        assertTrue(HistoryBgService.hasNoActiveSchedule(settings));

        // the user leaves the screen and comes back to it
        bgHistory.pause().resume();
        // After onPause and onResume the third title must carry the suffix exactly once, so
        // resuming must not append it a second time.
        assertEquals("Schedule [full version]", titles(bgHistory.get()).get(2));
        screen.close();
    }

    /** The titles of a settings screen's preference list, in order. */
    private static List<String> titles(Activity screen) {
        // Every adapter item is cast to Preference, so a list holding any other kind of item
        // throws ClassCastException here.
        ListAdapter adapter = ((ListView) screen.findViewById(android.R.id.list)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // String.valueOf turns a missing title into the text "null" rather than failing.
            titles.add(String.valueOf(((Preference) adapter.getItem(i)).getTitle()));
        }
        return titles;
    }

    /** Presses a button of the open number dialog, then OK. */
    private static void confirm(int button) {
        // Works on the most recently shown dialog, so it must be called right after the click that
        // opens the number dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(button).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the OK click finish before the test reads preferences or opens
        // the next screen.
        ShadowLooper.idleMainLooper();
    }
}
