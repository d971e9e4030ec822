/*
 * Drives the settings screen as a user would: each test starts the app as a hammerhead with a
 * fresh MainActivity, opens settings through the drawer, and taps preference rows found through
 * the settings list's adapter. It checks the stored preferences, the services started and stopped,
 * alarms, started intents, notifications and shell commands. The helpers share the settings
 * activity and its controller, so list, preference, click and tap only work after openSettings.
 * Preferences that this machine hides are reached through static fields of the settings fragment.
 */
package com.cynetor.kernel.activities;

import com.cynetor.kernel.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Process;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.model.BillingHolder;
import com.cynetor.kernel.services.AmbientLightSensorService;
import com.cynetor.kernel.services.CpuTemperatureNotificationService;
import com.cynetor.kernel.services.PerAppProfilesService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import c.a.a.Shell;

/**
 * Lazy loading lets AppStart.start set the device before the app is created.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingsActivityTest {
    private MainActivity main;
    /**
     * Null until openSettings runs, so the folder-picker tests that skip it must not call the
     * helpers that use it.
     */
    private ActivityController<SettingsActivity> settingsController;
    private SettingsActivity settings;

    @Before
    public void start() {
        AppStart.start("hammerhead");
        // A fresh main activity for every test, since settings is only reachable from its drawer.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @Test
    public void unpaidUserGetsTheChooserNotTheDarkThemeList() {
        // as on a phone without the Play Store: billing never answers
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
        openSettings();
        // No theme list on the screen may offer "dark" while nothing has been bought.
        for (int i = 0; i < list().getAdapter().getCount(); i++) {
            Object item = list().getAdapter().getItem(i);
            assertFalse(item instanceof ListPreference
                    && Arrays.asList(((ListPreference) item).getEntryValues()).contains("dark"));
        }
        // Without a purchase, tapping the theme entry opens the chooser activity instead of a list
        // dialog.
        click("app_theme");
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(ThemeChooserActivity.class.getName(), chooser.getComponent().getClassName());
        ThemeChooserActivity chooserActivity =
                Robolectric.buildActivity(ThemeChooserActivity.class, chooser).setup().get();
        // button2 in the chooser leads to the purchases screen instead of switching the theme.
        chooserActivity.findViewById(android.R.id.button2).performClick();
        assertEquals(InAppPurchasesActivity.class.getName(),
                shadowOf(chooserActivity).getNextStartedActivity().getComponent().getClassName());
        // The default is "light", so the check passes both when the key is absent and when it
        // holds "light".
        assertEquals("light", App.prefs.getString("app_theme", "light"));
    }

    @Test
    public void boughtDarkThemeIsPickedAndAppliedOnRestart() {
        openSettings();
        assertTrue(isLightTheme(main));
        // A billing processor that reports only the dark theme as bought; every other product
        // reads as not bought.
        BillingProcessor bought = new BillingProcessor(App.context, null, settings) {
            @Override
            public boolean isPurchased(String productId) {
                return "dark_theme".equals(productId);
            }
        };
        App.pluginManager.c(new BillingHolder(bought));
        // Lets the purchase state reach the settings screen before the theme entry is tapped.
        idle();
        click("app_theme");
        // Index 1 is the second entry of the list dialog, which the next check expects to store
        // "dark".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();

        assertEquals("dark", App.prefs.getString("app_theme", "light"));
        // Picking a theme closes settings and starts the main activity again.
        assertTrue(settings.isFinishing());
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Only an activity built from the restart intent takes the new theme, so its light-theme
        // attribute now reads false.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertFalse(isLightTheme(restarted));
    }

    @Test
    public void perAppProfilesSwitchStopsAndStartsItsService() {
        openSettings();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Clears the services started so far, so only what the switch does is read below.
        app.clearStartedServices();
        click("per_app_profiles");
        // The default passed is the opposite of what is expected, so a missing key would fail this
        // check too; the same holds for the false default below.
        assertFalse(App.prefs.getBoolean("per_app_profiles", true));
        assertEquals(PerAppProfilesService.class.getName(),
                app.getNextStoppedService().getComponent().getClassName());
        click("per_app_profiles");
        assertTrue(App.prefs.getBoolean("per_app_profiles", false));
        assertEquals(PerAppProfilesService.class.getName(),
                app.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void perAppProfilesIsSwitchedOffAndLockedWithoutUsageAccess() {
        ((AppOpsManager) App.context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), App.context.getPackageName(),
                AppOpsManager.MODE_IGNORED);
        openSettings();
        SwitchPreference perApp = (SwitchPreference) preference("per_app_profiles");
        // Without usage access the switch is shown off and cannot be turned on, and its toast
        // option is locked with it.
        assertFalse(perApp.isChecked());
        assertFalse(perApp.isEnabled());
        assertFalse(preference("per_app_profiles_toast").isEnabled());
        assertEquals(App.getResString(R.string.usage_stats_disabled),
                preference("usage_stats_permission").getSummary());
        assertEquals(App.getResString(R.string.usage_stats_needed_summary), perApp.getSummaryOff());
    }

    @Test
    public void newKernelSwitchSchedulesAndCancelsTheDailyAlarm() {
        openSettings();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) App.context.getSystemService(Context.ALARM_SERVICE));
        click("new_kernel_notify");
        assertTrue(App.prefs.getBoolean("new_kernel_notify", false));
        // getNextScheduledAlarm removes the alarm it returns from the shadow's list.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // A repeating alarm with a one-day interval.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals("com.cynetor.kernel.NEW_KERNEL_ALARM",
                shadowOf(alarm.operation).getSavedIntent().getAction());
        click("new_kernel_notify");
        // Switching off again leaves no alarm scheduled.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void clearDataAndUsageAccessOpenTheirSystemScreens() {
        openSettings();
        click("clear_data");
        Intent details = shadowOf(settings).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        // The details screen is opened for this app's own package.
        assertEquals("package:com.cynetor.kernel", details.getDataString());
        click("usage_stats_permission");
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS",
                shadowOf(settings).getNextStartedActivity().getAction());
    }

    @Test
    public void navigationBarColourSwitchColoursTheBar() {
        openSettings();
        click("navigation_bar_color");
        assertTrue(App.prefs.getBoolean("navigation_bar_color", false));
        // Switching on sets the settings window's navigation bar to colorPrimaryDark straight
        // away.
        assertEquals(ContextCompat.getColor(App.context, R.color.colorPrimaryDark),
                settings.getWindow().getNavigationBarColor());
    }

    @Test
    public void playGamesSignInFailsWithTheCodesMessage() {
        openSettings();
        click("play_games");
        assertTrue(App.prefs.getBoolean("play_games", false));
        // the next start signs in, and the stand-in never connects
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        // A failed connection shows a dialog with the generic unknown-error text.
        assertEquals(App.getResString(R.string.unknown_error), message.getText().toString());
        // achievements open only while connected
        click("achievements");
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void downloadFolderIsCreatedAndChosen() {
        openSettings();
        String root = Environment.getExternalStorageDirectory().getPath();
        // With no folder chosen yet, the summary shows the external storage root.
        assertEquals(root, preference("download_zip").getSummary());
        click("download_zip");
        Intent pickerIntent = shadowOf(settings).getNextStartedActivity();
        // The folder picker is its own activity, built from the intent the entry started.
        SettingsActivity$DownloadZipDialog picker =
                Robolectric.buildActivity(SettingsActivity$DownloadZipDialog.class, pickerIntent).setup().get();

        picker.findViewById(R.id.new_folder).performClick();
        Intent newDirIntent = shadowOf(picker).getNextStartedActivity();
        // The new-folder screen gets the picker's current folder through the pwd extra, here the
        // root.
        assertEquals(root, newDirIntent.getStringExtra("pwd"));
        SettingsActivity$DownloadZipDialog$NewDirectory newDir = Robolectric
                .buildActivity(SettingsActivity$DownloadZipDialog$NewDirectory.class, newDirIntent).setup().get();
        // editText and positive are fields of the screen, so the test fills the name and confirms
        // directly.
        newDir.editText.setText("zips");
        newDir.positive.performClick();
        idle();
        // The folder is made on disk under the folder passed in pwd.
        assertTrue(new File(root, "zips").isDirectory());

        ListView folders = picker.findViewById(android.R.id.list);
        // The picker's list now shows the new folder, the only one under the root, as its first
        // row.
        assertEquals("zips", folders.getAdapter().getItem(0));
        // Rows take clicks on their own views, so the row view is clicked instead of going through
        // the list.
        folders.getAdapter().getView(0, null, folders).performClick();
        assertEquals(root + "/zips", ((TextView) picker.findViewById(R.id.path)).getText().toString());
        // button2 keeps the folder shown in the path, stores it and closes the picker.
        picker.findViewById(android.R.id.button2).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(root + "/zips", App.prefs.getString("download_zip", null));

        // Pausing and resuming makes the screen read the summary again from the stored value.
        settingsController.pause().resume();
        assertEquals(root + "/zips", preference("download_zip").getSummary());
    }

    @Test
    public void folderPickerKeepsItsFolderOnRecreateAndBackGoesUpToTheRoot() {
        String root = Environment.getExternalStorageDirectory().getPath();
        // mkdirs makes both levels; it returns true only if they did not exist, so storage starts
        // empty in each test.
        assertTrue(new File(root, "kernels/old").mkdirs());
        ActivityController<SettingsActivity$DownloadZipDialog> controller =
                Robolectric.buildActivity(SettingsActivity$DownloadZipDialog.class).setup();
        ListView folders = controller.get().findViewById(android.R.id.list);
        assertEquals("kernels", folders.getAdapter().getItem(0));
        folders.getAdapter().getView(0, null, folders).performClick();

        // Recreating goes through the saved state, so the picker must come back in the kernels
        // folder and not at the root.
        controller.recreate();
        SettingsActivity$DownloadZipDialog picker = controller.get();
        TextView path = picker.findViewById(R.id.path);
        assertEquals(root + "/kernels", path.getText().toString());
        // Recreation gives a new activity with new views, so the list is looked up again.
        folders = picker.findViewById(android.R.id.list);
        assertEquals("old", folders.getAdapter().getItem(0));

        // Back goes up one folder instead of closing while the picker is below the root.
        picker.onBackPressed();
        assertEquals(root, path.getText().toString());
        assertEquals("kernels", folders.getAdapter().getItem(0));
        assertFalse(picker.isFinishing());
        // At the root, back closes the picker.
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void newDirectoryRefusesNamesWithSpacesOrSeparators() {
        File root = Environment.getExternalStorageDirectory();
        // A space, a separator and an empty name; each gets its own screen.
        for (String name : new String[]{"two words", "a/b", ""}) {
            SettingsActivity$DownloadZipDialog$NewDirectory newDir = Robolectric.buildActivity(
                    SettingsActivity$DownloadZipDialog$NewDirectory.class,
                    new Intent().putExtra("pwd", root.getPath())).setup().get();
            newDir.editText.setText(name);
            newDir.positive.performClick();
            idle();
            // The screen closes whatever the name, so the check that counts is that no folder was
            // made.
            assertTrue(newDir.isFinishing());
        }
        // No folder of any name appeared under the root.
        assertEquals(0, root.listFiles(File::isDirectory).length);
    }

    @Test
    public void cpuTemperatureSwitchRunsTheNotificationWithThisMachinesReading() {
        openSettings();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearStartedServices();
        // The fragment's static field reaches the switch even where this machine hides its row.
        tap(SettingsActivity$SettingsFragment.cpuTempPref);
        assertTrue(App.prefs.getBoolean("cpu_temperature", false));
        Intent started = app.getNextStartedService();
        assertEquals(CpuTemperatureNotificationService.class.getName(), started.getComponent().getClassName());

        ServiceController<CpuTemperatureNotificationService> service =
                Robolectric.buildService(CpuTemperatureNotificationService.class, started).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) App.context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(0xabcd);
        String title = shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
        // hammerhead reads thermal_zone7; where this machine has none, the code says so
        String reading = com.cynetor.kernel.utils.FileUtils.readFileOrDefault(
                "/sys/devices/virtual/thermal/thermal_zone7/temp");
        // A whole-number reading must open the title followed by a space; anything else, including
        // an empty reading, must give the not-supported text.
        if (reading.matches("-?\\d+"))
            assertTrue(title, title.startsWith(reading + " "));
        else
            assertEquals(App.getResString(R.string.temp_not_supported), title);

        tap(SettingsActivity$SettingsFragment.cpuTempPref);
        assertEquals(CpuTemperatureNotificationService.class.getName(),
                app.getNextStoppedService().getComponent().getClassName());
        // Destroying the service removes its notification.
        service.destroy();
        assertNull(shadowOf(notifications).getNotification(0xabcd));
    }

    @Test
    public void lowPrioritySwitchLowersTheTemperatureNotification() {
        openSettings();
        tap(SettingsActivity$SettingsFragment.cpuTempNotifPref);
        assertTrue(App.prefs.getBoolean("cpu_temp_notif_low_priority", false));
        ServiceController<CpuTemperatureNotificationService> service =
                Robolectric.buildService(CpuTemperatureNotificationService.class).create();
        NotificationManager notifications = (NotificationManager) App.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // With the switch on, the notification is posted at the lowest priority.
        assertEquals(Notification.PRIORITY_MIN, shadowOf(notifications).getNotification(0xabcd).priority);
        service.destroy();
    }

    @Test
    public void lightServiceSwitchesHighBrightnessAboveTheThreshold() throws Exception {
        // The light sensor is added before the screen opens, so the service finds one to listen
        // to.
        SensorManager sensors = (SensorManager) App.context.getSystemService(Context.SENSOR_SERVICE);
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        shadowOf(sensors).addSensor(light);
        openSettings();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearStartedServices();
        tap(SettingsActivity$SettingsFragment.hbmServicePref);
        // The threshold is usable only while the light service is on.
        assertTrue(SettingsActivity$SettingsFragment.hbmThresholdPref.isEnabled());
        Intent started = app.getNextStartedService();
        assertEquals(AmbientLightSensorService.class.getName(), started.getComponent().getClassName());
        ServiceController<AmbientLightSensorService> service =
                Robolectric.buildService(AmbientLightSensorService.class, started).create().startCommand(0, 1);

        String hbm = App.device.getColorsInstance().getHbmFile().getAbsolutePath();
        // Clears the shell history, so only commands caused by the two events below can match.
        Shell.clearHistory();
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(light, new float[]{6000f}).setTimestamp(1).build());
        // The command runs off the main thread, so the test polls for it instead of checking right
        // away.
        awaitCommand("echo \"1\" > " + hbm);
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(light, new float[]{40f}).setTimestamp(2).build());
        awaitCommand("echo \"0\" > " + hbm);

        tap(SettingsActivity$SettingsFragment.hbmServicePref);
        assertFalse(SettingsActivity$SettingsFragment.hbmThresholdPref.isEnabled());
        assertEquals(AmbientLightSensorService.class.getName(),
                app.getNextStoppedService().getComponent().getClassName());
        service.destroy();
        // Destroying the service unregisters its sensor listener.
        assertFalse(shadowOf(sensors).hasListener(service.get()));
    }

    @Test
    public void switchedOnServicesAndAlarmComeBackAtTheNextStart() {
        openSettings();
        tap(SettingsActivity$SettingsFragment.cpuTempPref);
        tap(SettingsActivity$SettingsFragment.hbmServicePref);
        click("new_kernel_notify");
        // The per-app profiles switch starts on, so this tap turns it off, which is why its
        // service is missing from the starts below.
        click("per_app_profiles");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearStartedServices();
        AlarmManager alarmManager = (AlarmManager) App.context.getSystemService(Context.ALARM_SERVICE);
        // Exactly one alarm was set: taking it empties the list, so the alarm read after the
        // restart must be a new one.
        assertNotNull(shadowOf(alarmManager).getNextScheduledAlarm());
        assertNull(shadowOf(alarmManager).peekNextScheduledAlarm());

        // the process starts again with these settings saved
        RuntimeEnvironment.getApplication().onCreate();
        List<String> started = new ArrayList<>();
        for (Intent intent; (intent = app.getNextStartedService()) != null; )
            started.add(intent.getComponent().getClassName());
        // Only the two switched-on services restart, in this order, with the light service first.
        assertEquals(Arrays.asList(AmbientLightSensorService.class.getName(),
                CpuTemperatureNotificationService.class.getName()), started);
        assertEquals(AlarmManager.INTERVAL_DAY, shadowOf(alarmManager).getNextScheduledAlarm().getIntervalMs());
    }

    @Test
    public void temperatureUnitTogglesAndRestartsTheRunningService() {
        openSettings();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The unit starts at Celsius, so one tap stores "f" and shows the Fahrenheit summary.
        tap(SettingsActivity$SettingsFragment.temperatureTypePref);
        assertEquals("f", App.prefs.getString("temperature_type", "c"));
        assertEquals(App.getResString(R.string.cpu_temperature_type_summary_fahrenheit),
                SettingsActivity$SettingsFragment.temperatureTypePref.getSummary());
        tap(SettingsActivity$SettingsFragment.cpuTempPref);
        // With the temperature service running, the earlier starts are cleared so only the restart
        // is seen.
        app.clearStartedServices();
        // Changing the unit while the service runs starts it again so the new unit is shown.
        tap(SettingsActivity$SettingsFragment.temperatureTypePref);
        assertEquals("c", App.prefs.getString("temperature_type", "c"));
        assertEquals(CpuTemperatureNotificationService.class.getName(),
                app.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void hbmThresholdKeepsOnlyWholeNumbersFrom0To10000() {
        openSettings();
        // the threshold opens once the light service is switched on
        tap(SettingsActivity$SettingsFragment.hbmServicePref);
        // Pairs of typed text and stored result: out-of-range or non-numeric text stores 5000,
        // while 0 and 10000 are kept as typed.
        String[][] entries = {{"10001", "5000"}, {"abc", "5000"}, {"-1", "5000"}, {"0", "0"}, {"10000", "10000"}};
        for (String[] entry : entries) {
            // The dialog is opened again for each entry and the text is typed into the
            // preference's edit text.
            tap(SettingsActivity$SettingsFragment.hbmThresholdPref);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            SettingsActivity$SettingsFragment.hbmThresholdPref.getEditText().setText(entry[0]);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            // The typed text is the failure message, so a failing case names itself.
            assertEquals(entry[0], entry[1], App.prefs.getString("hbm_threshold", null));
        }
    }

    private void openSettings() {
        NavigationView navigation = main.findViewById(R.id.navigation_view);
        // Item 10 of the drawer starts the settings activity by intent; the test then builds it
        // from that intent.
        navigation.getMenu().performIdentifierAction(R.id.nav_item_10, 0);
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        settingsController = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        settings = settingsController.get();
        // Lets the fragment fill its list before rows are looked up.
        idle();
    }

    private ListView list() {
        // Only rows the screen shows are in this list, so entries in hidden sections cannot be
        // found here.
        return settings.getFragmentManager().findFragmentById(R.id.settings_fragment)
                .getView().findViewById(android.R.id.list);
    }

    /**
     * Null when the entry is not shown, which tap uses to choose its path.
     */
    private Preference preference(String key) {
        ListAdapter adapter = list().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey()))
                return (Preference) item;
        }
        return null;
    }

    /** Taps the row of the shown entry with this key, as the user would. */
    private void click(String key) {
        ListView list = list();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                // Going through the list's item click is how a preference screen passes a row tap
                // to its preference.
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                idle();
                return;
            }
        }
        // A missing entry fails the test instead of doing nothing.
        throw new AssertionError("no entry " + key + " on the settings screen");
    }

    /**
     * Taps the entry's row; where this machine hides its section (no thermal zone, no hbm file),
     * the entry the fragment wired is clicked as its row would click it.
     */
    private void tap(Preference pref) {
        if (preference(pref.getKey()) != null) {
            click(pref.getKey());
        } else {
            // Clicks the preference itself, passing the fragment's screen as its row would.
            pref.performClick(((PreferenceFragment) settings.getFragmentManager()
                    .findFragmentById(R.id.settings_fragment)).getPreferenceScreen());
            idle();
        }
    }

    private static void awaitCommand(String command) throws InterruptedException {
        // Polls up to 200 times with 10 ms sleeps, so about two seconds, then fails with the whole
        // history as the message.
        for (int i = 0; i < 200 && !Shell.history().contains(command); i++)
            Thread.sleep(10);
        assertTrue(Shell.history().toString(), Shell.history().contains(command));
    }

    private static boolean isLightTheme(android.app.Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.isLightTheme, value, true);
        // A nonzero value means the theme declares itself light.
        return value.data != 0;
    }

    private static void idle() {
        // Twenty rounds of 50 ms of looper time and 5 ms of real sleep: a second of main-looper
        // time, and time for background threads to post back.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException ignored) {
            }
        }
    }
}
