/*
 * Builds the settings screen from XML and routes its entries through two listeners:
 * onPreferenceClick opens screens or flips values, and onPreferenceChange starts or stops
 * services, alarms and the game helper as switches change, rejecting a value by returning false.
 * onCreate looks every entry up into static fields, attaches listeners, sets summaries and removes
 * entries the device or API level cannot use. onResume refreshes the download summary and per-app
 * entries each time the screen shows.
 */
package com.cynetor.kernel.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.support.v4.content.ContextCompat;

import org.apache.commons.lang3.StringUtils;

import com.obbezo.let.AskPermission;
import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.model.BillingHolder;
import com.cynetor.kernel.model.ProfileModel;
import com.cynetor.kernel.utils.ProfileUtils;
import com.cynetor.kernel.utils.ServiceController;
import com.cynetor.kernel.views.AutoSummaryEditTextPreference;

public class SettingsActivity$SettingsFragment extends PreferenceFragment
        implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /** The build names kernel downloads by revision, as in fk-r42.zip (see utils.DownloadCallback). */
    public static boolean useRevisionNaming() {
        return true;
    }

    /**
     * These references are static, so they outlive this fragment and are shared by every instance;
     * each onCreate overwrites them, and the theme handlers guard against themeCategory still
     * being null.
     */
    protected static PreferenceCategory themeCategory;
    protected static PreferenceScreen parentScreen;
    protected static PreferenceCategory cpuTempCategory;
    protected static PreferenceCategory displayCategory;
    protected static PreferenceCategory perAppProfilesCategory;
    protected static PreferenceScreen appThemePref;
    protected static ListPreference themeListPref;
    protected static Preference clearDataPref;
    protected static Preference downloadZipPref;
    protected static Preference temperatureTypePref;
    protected static Preference achievementsPref;
    protected static Preference usageStatsPref;
    protected static SwitchPreference newKernelNotifyPref;
    protected static SwitchPreference perAppProfilesPref;
    protected static SwitchPreference perAppToastPref;
    protected static SwitchPreference cpuTempPref;
    protected static SwitchPreference playGamesPref;
    protected static SwitchPreference cpuTempNotifPref;
    protected static SwitchPreference navBarColorPref;
    protected static SwitchPreference hbmServicePref;
    protected static AutoSummaryEditTextPreference hbmThresholdPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences must be inflated before any findPreference below, which returns null for a
        // key the XML lacks.
        addPreferencesFromResource(R.xml.fragment_settings);
        App.pluginManager.a(this);

        // Capture the preference categories
        themeCategory = (PreferenceCategory) findPreference("theme_category");
        parentScreen = (PreferenceScreen) findPreference("preferences_parent");
        cpuTempCategory = (PreferenceCategory) findPreference("cpu_temperature_category");
        displayCategory = (PreferenceCategory) findPreference("display_category");
        perAppProfilesCategory = (PreferenceCategory) findPreference("per_app_profiles_category");

        // App theme launches ThemeChooserActivity when clicked
        appThemePref = (PreferenceScreen) findPreference("app_theme");
        // Takes the theme category's second entry by position, not by key, so it depends on the
        // order in fragment_settings.
        themeListPref = (ListPreference) themeCategory.getPreference(1);

        clearDataPref = findPreference("clear_data");
        downloadZipPref = findPreference("download_zip");
        temperatureTypePref = findPreference("temperature_type");
        achievementsPref = findPreference("achievements");
        usageStatsPref = findPreference("usage_stats_permission");
        newKernelNotifyPref = (SwitchPreference) findPreference("new_kernel_notify");
        perAppProfilesPref = (SwitchPreference) findPreference("per_app_profiles");
        perAppToastPref = (SwitchPreference) findPreference("per_app_profiles_toast");
        cpuTempPref = (SwitchPreference) findPreference("cpu_temperature");
        playGamesPref = (SwitchPreference) findPreference("play_games");
        cpuTempNotifPref = (SwitchPreference) findPreference("cpu_temp_notif_low_priority");
        navBarColorPref = (SwitchPreference) findPreference("navigation_bar_color");
        hbmServicePref = (SwitchPreference) findPreference("high_brightness_mode_service");
        hbmThresholdPref = (AutoSummaryEditTextPreference) findPreference("hbm_threshold");

        // The threshold field is enabled here only when the service switch is on;
        // onPreferenceChange keeps the two in step afterwards.
        if (hbmServicePref.isChecked())
            hbmThresholdPref.setEnabled(true);

        // Both listener methods tell preferences apart by identity against these fields.
        appThemePref.setOnPreferenceClickListener(this);
        clearDataPref.setOnPreferenceClickListener(this);
        downloadZipPref.setOnPreferenceClickListener(this);
        temperatureTypePref.setOnPreferenceClickListener(this);
        achievementsPref.setOnPreferenceClickListener(this);
        themeListPref.setOnPreferenceChangeListener(this);
        newKernelNotifyPref.setOnPreferenceChangeListener(this);
        perAppProfilesPref.setOnPreferenceChangeListener(this);
        cpuTempPref.setOnPreferenceChangeListener(this);
        playGamesPref.setOnPreferenceChangeListener(this);
        cpuTempNotifPref.setOnPreferenceChangeListener(this);
        navBarColorPref.setOnPreferenceChangeListener(this);
        hbmServicePref.setOnPreferenceChangeListener(this);
        hbmThresholdPref.setOnPreferenceChangeListener(this);

        // The stored theme name is capitalized for both summaries, e.g. "light", also the default,
        // becomes "Light".
        String themeName = StringUtils.capitalize(App.prefs.getString("app_theme", "light"));
        appThemePref.setSummary(themeName);
        themeListPref.setSummary(themeName);
        // The list offers the purchase-gated theme, so it shows only once billing reports it bought.
        themeCategory.removePreference(themeListPref);

        // Sets the summary for the temp type
        try {
            // getString throws ClassCastException when the key holds a non-string value, which the
            // catch turns into the Celsius summary; any string other than "c" shows Fahrenheit.
            String tempType = App.prefs.getString("temperature_type", "c");

            if (tempType.equals("c"))
                temperatureTypePref.setSummary(getString(R.string.cpu_temperature_type_summary_celsius));
            else
                temperatureTypePref.setSummary(getString(R.string.cpu_temperature_type_summary_fahrenheit));
        } catch (ClassCastException ignored) {
            temperatureTypePref.setSummary(getString(R.string.cpu_temperature_type_summary_celsius));
        }

        // A device whose temperature status equals the not-supported string loses the switch, the
        // unit toggle and their category.
        if (App.device.getTempNotSupported().equals(getString(R.string.temp_not_supported))) {
            parentScreen.removePreference(cpuTempPref);
            parentScreen.removePreference(temperatureTypePref);
            parentScreen.removePreference(cpuTempCategory);
        }

        // Window.setNavigationBarColor exists only from API 21, so older versions drop the switch.
        if (android.os.Build.VERSION.SDK_INT < 21)
            themeCategory.removePreference(navBarColorPref);

        // The display category is kept only when the device's HBM file exists.
        if (!App.device.getColorsInstance().getHbmFile().exists())
            parentScreen.removePreference(displayCategory);
    }

    @b.a.a.c_2
    public void onThemeChanged(BillingHolder billingHolder) {
        // A bought "dark_theme" swaps the chooser entry for the theme list.
        if (themeCategory != null && billingHolder.billingProcessor.isPurchased("dark_theme")) {
            themeCategory.addPreference(themeListPref);
            themeCategory.removePreference(appThemePref);
        }
    }

    @b.a.a.c_2
    public void onThemeReset(ProfileModel profileModel) {
        // Unlike onThemeChanged, this swap has no purchase check.
        if (themeCategory != null) {
            themeCategory.addPreference(themeListPref);
            themeCategory.removePreference(appThemePref);
        }
    }

    /**
     * Carries the write-storage permission for the Let library; SettingsActivity forwards
     * permission results to Let.handle and implements its listener.
     */
    @AskPermission("android.permission.WRITE_EXTERNAL_STORAGE")
    private void startDownloadZipDialog() {
        startActivity(new Intent(getActivity(), SettingsActivity$DownloadZipDialog.class));
    }

    /**
     * Returning true lets the preference store the new value and false discards it. The theme list
     * closes settings and relaunches MainActivity with CLEAR_TOP and NEW_TASK so it starts afresh.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        if (preference == themeListPref) {
            getActivity().finish();

            Intent switchTheme = new Intent(getActivity(), MainActivity.class);
            switchTheme.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            switchTheme.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(switchTheme);
        }
        else if (preference == navBarColorPref) {
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                // o is the switch's new value as a Boolean; on gives the bar colorPrimaryDark, off
                // gives black.
                if ((Boolean) o) {
                    getActivity().getWindow().setNavigationBarColor(
                            ContextCompat.getColor(App.context, R.color.colorPrimaryDark));
                } else {
                    getActivity().getWindow().setNavigationBarColor(
                            ContextCompat.getColor(App.context, android.R.color.black));
                }
            }
        }
        else if (preference == newKernelNotifyPref) {
            // On schedules the daily alarm in SettingsActivity, off cancels it.
            if ((Boolean) o)
                SettingsActivity.scheduleNewKernelAlarm();
            else
                SettingsActivity.cancelNewKernelAlarm();
        }
        else if (preference == perAppProfilesPref) {
            if ((Boolean) o)
                ServiceController.startPerAppProfilesService();
            else
                ServiceController.stopPerAppProfilesService();
        }
        else if (preference == cpuTempPref) {
            if ((Boolean) o)
                ServiceController.startCpuTemperatureService();
            else
                ServiceController.stopCpuTemperatureService();
        }
        else if (preference == playGamesPref) {
            // On enables the helper before its client is used; off only disables the helper.
            if ((Boolean) o) {
                App.getGameHelper().enable();
                App.getGameHelper().getApiClient().b();
            } else
                App.getGameHelper().disable();
        }
        else if (preference == hbmServicePref) {
            // The threshold field is usable only while the service switch is on.
            if ((Boolean) o) {
                ServiceController.startHbmService();
                hbmThresholdPref.setEnabled(true);
            } else {
                ServiceController.stopHbmService();
                hbmThresholdPref.setEnabled(false);
            }
        }
        else if (preference == hbmThresholdPref) {
            // Only whole numbers from 0 to 10000 inclusive are kept: "250" passes, "" and "abc"
            // fail parsing, "-1" and "12000" fail the range.
            int hbmThreshold;

            try {
                hbmThreshold = Integer.valueOf((String) o);
            } catch (NumberFormatException e) {
                return false;
            }

            if (hbmThreshold < 0 || hbmThreshold > 10000)
                return false;
        }

        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        if (!(preference instanceof ListPreference) && preference == appThemePref) {
            startActivity(new Intent(getActivity(), ThemeChooserActivity.class));
        } else if (preference == clearDataPref) {
            try {
                // Opens the system app-details page for this package; any failure to start it,
                // such as no matching activity, is swallowed.
                final Intent i = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setData(Uri.parse("package:" + App.context.getPackageName()));
                startActivity(i);
            } catch (Exception ignored) {}
        } else if (preference == downloadZipPref) {
            startDownloadZipDialog();
        } else if (preference == temperatureTypePref) {
            // Flips the stored unit between "c" and "f" along with its summary; a value that is
            // neither is left unchanged. The temperature service is started again whenever its
            // switch is on.
            String tempType = App.prefs.getString("temperature_type", "c");

            if (tempType.equals("c")) {
                App.prefs.edit().putString("temperature_type", "f").commit();
                temperatureTypePref.setSummary(getString(R.string.cpu_temperature_type_summary_fahrenheit));
            }
            else if (tempType.equals("f")) {
                App.prefs.edit().putString("temperature_type", "c").commit();
                temperatureTypePref.setSummary(getString(R.string.cpu_temperature_type_summary_celsius));
            }

            if (cpuTempPref.isChecked())
                ServiceController.startCpuTemperatureService();
        } else if (preference == achievementsPref) {
            // Achievements open only with a connected game helper, under request code 4011.
            if (App.getGameHelper().isConnected())
                startActivityForResult(com.google.android.gms.games.c_2.g.a(App.getGameHelper().getApiClient()), 4011);
        }

        // Returns true for every preference, marking each click handled.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs each time the screen shows, so a path saved by the folder picker appears here; with
        // none saved the external storage root is shown.
        downloadZipPref.setSummary(App.prefs.getString("download_zip",
                Environment.getExternalStorageDirectory().getPath()));

        // Without usage stats access the per-app switch is forced off and both per-app switches
        // are disabled, with summaries saying why; with access both are re-enabled.
        if (!ProfileUtils.hasUsageStatsAccess()) {
            perAppProfilesPref.setChecked(false);
            perAppProfilesPref.setEnabled(false);
            perAppToastPref.setEnabled(false);
            usageStatsPref.setSummary(R.string.usage_stats_disabled);
            perAppProfilesPref.setSummaryOff(R.string.usage_stats_needed_summary);
        } else {
            perAppProfilesPref.setEnabled(true);
            perAppProfilesPref.setSummaryOff(R.string.disable_per_app_modes_service_summary_on);
            perAppToastPref.setEnabled(true);
            usageStatsPref.setSummary(R.string.enabled);
        }
    }

    @Override
    public void onDestroy() {
        // Passes this to App.pluginManager.b before teardown, pairing with the a(this) call in
        // onCreate.
        App.pluginManager.b(this);
        super.onDestroy();
    }
}
