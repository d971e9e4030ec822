/*
 * Builds the settings screen from the fragment_settings XML and keeps its preferences in static
 * fields, reassigned on each onCreate. onCreate finds every preference, registers this fragment as
 * click listener for four plain rows and change listener for six check boxes, and sets each icon
 * and summary from the stored values. It also removes the temperature rows when the sensor reports
 * no support. onPreferenceChange starts or stops the matching feature and swaps the check icon.
 * onPreferenceClick handles the app-details link, the temperature unit toggle and the achievements
 * screen. Both callbacks tell preferences apart by comparing references with the static fields.
 */
package com.cynetor.kernel;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.provider.Settings;

import com.cynetor.kernel.utils.CpuTempSensor;
import com.cynetor.kernel.utils.KernelTweakManager;
import com.cynetor.kernel.utils.ThemeUtils;
import com.cynetor.kernel.preferences.CustomCheckBoxPreference;
import com.cynetor.kernel.preferences.CustomPreferenceCategory;

@SuppressWarnings("deprecation")
public class SettingsActivity$SettingsFragment extends PreferenceFragment
        implements OnPreferenceChangeListener, OnPreferenceClickListener {

    /**
     * Static, so every instance of the fragment shares these references. Each onCreate overwrites
     * them, and both callbacks match preferences against them by identity.
     */
    protected static PreferenceScreen preferenceScreen;
    protected static CustomPreferenceCategory cpuTempCategory;
    protected static Preference clearData, downloadZip, temperatureType, achievements;
    protected static CustomCheckBoxPreference autoReboot, newKernelNotify, perAppProfiles,
            perAppProfilesToast, cpuTemperature, playGames;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The XML has to be loaded before the findPreference calls below, or they find nothing to
        // return.
        addPreferencesFromResource(R.xml.fragment_settings);
        ThemeUtils.applyColor(getActivity(), R.color.grey_900);

        preferenceScreen = (PreferenceScreen) findPreference("preferences_parent");
        cpuTempCategory = (CustomPreferenceCategory) findPreference("cpu_temperature_category");
        clearData = findPreference("clear_data");
        downloadZip = findPreference("download_zip");
        temperatureType = findPreference("temperature_type");
        achievements = findPreference("achievements");
        autoReboot = (CustomCheckBoxPreference) findPreference("auto_reboot");
        newKernelNotify = (CustomCheckBoxPreference) findPreference("new_kernel_notify");
        perAppProfiles = (CustomCheckBoxPreference) findPreference("per_app_profiles");
        perAppProfilesToast = (CustomCheckBoxPreference) findPreference("per_app_profiles_toast");
        cpuTemperature = (CustomCheckBoxPreference) findPreference("cpu_temperature");
        playGames = (CustomCheckBoxPreference) findPreference("play_games");

        // One object handles both kinds of event: clicks on the four plain rows and value changes
        // on the six check boxes.
        clearData.setOnPreferenceClickListener(this);
        downloadZip.setOnPreferenceClickListener(this);
        temperatureType.setOnPreferenceClickListener(this);
        achievements.setOnPreferenceClickListener(this);
        autoReboot.setOnPreferenceChangeListener(this);
        newKernelNotify.setOnPreferenceChangeListener(this);
        perAppProfiles.setOnPreferenceChangeListener(this);
        perAppProfilesToast.setOnPreferenceChangeListener(this);
        cpuTemperature.setOnPreferenceChangeListener(this);
        playGames.setOnPreferenceChangeListener(this);

        // Each check box icon mirrors its stored value. auto_reboot defaults to true when unset,
        // and the others default to false. onPreferenceChange uses the same two drawables.
        if (App.getPreferences().getBoolean("auto_reboot", true))
            autoReboot.setIcon(R.drawable.abc_btn_check_to_on_mtrl_015);
        else
            autoReboot.setIcon(R.drawable.abc_btn_check_material);

        if (App.getPreferences().getBoolean("new_kernel_notify", false))
            newKernelNotify.setIcon(R.drawable.abc_btn_check_to_on_mtrl_015);
        else
            newKernelNotify.setIcon(R.drawable.abc_btn_check_material);

        if (App.getPreferences().getBoolean("per_app_profiles", false))
            perAppProfiles.setIcon(R.drawable.abc_btn_check_to_on_mtrl_015);
        else
            perAppProfiles.setIcon(R.drawable.abc_btn_check_material);

        if (App.getPreferences().getBoolean("per_app_profiles_toast", false))
            perAppProfilesToast.setIcon(R.drawable.abc_btn_check_to_on_mtrl_015);
        else
            perAppProfilesToast.setIcon(R.drawable.abc_btn_check_material);

        if (App.getPreferences().getBoolean("cpu_temperature", false))
            cpuTemperature.setIcon(R.drawable.abc_btn_check_to_on_mtrl_015);
        else
            cpuTemperature.setIcon(R.drawable.abc_btn_check_material);

        // The summary shows Celsius when the stored unit is "c" or missing, and Fahrenheit for any
        // other string. If temperature_type was stored as another type, getString throws
        // ClassCastException and the summary falls back to Celsius.
        try {
            if (App.getPreferences().getString("temperature_type", "c").equals("c"))
                temperatureType.setSummary(getString(R.string.cpu_temperature_type_summary_celsius));
            else
                temperatureType.setSummary(getString(R.string.cpu_temperature_type_summary_fahrenheit));
        } catch (ClassCastException e) {
            temperatureType.setSummary(getString(R.string.cpu_temperature_type_summary_celsius));
        }

        // The checked icon needs both a stored true for play_games and a true from
        // App.getGameHelper().c(). Otherwise the row shows unchecked even if the preference is
        // set.
        if (App.getPreferences().getBoolean("play_games", false) && App.getGameHelper().c()) {
            playGames.setIcon(R.drawable.abc_btn_check_to_on_mtrl_015);
        } else {
            playGames.setIcon(R.drawable.abc_btn_check_material);
        }

        // Shows the stored download path, or "/sdcard/" when none is stored.
        downloadZip.setSummary(App.getPreferences().getString("download_zip", "/sdcard/"));

        // Compares the sensor reading with the localized not-supported text. On a match, the
        // toggle, the unit row and their category are removed, so their listeners never fire.
        if (CpuTempSensor.getTemperature().equals(getString(R.string.temp_not_supported))) {
            preferenceScreen.removePreference(cpuTemperature);
            preferenceScreen.removePreference(temperatureType);
            preferenceScreen.removePreference(cpuTempCategory);
        }

    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String key = preference.getKey();

        // Only check boxes are handled. Any other preference skips this block, and its change is
        // still accepted.
        if (preference instanceof CustomCheckBoxPreference) {
            // Check box values arrive as Boolean. For example, turning perAppProfiles on gives
            // true, which starts per-app profiles and selects the checked drawable.
            boolean value = (Boolean) newValue;
            int icon = value ? R.drawable.abc_btn_check_to_on_mtrl_015 : R.drawable.abc_btn_check_material;

            // autoReboot and perAppProfilesToast match none of these branches, so they only get
            // the icon update.
            if (preference == newKernelNotify) {
                if (value)
                    SettingsActivity.scheduleNewKernelAlarm();
                else
                    SettingsActivity.cancelNewKernelAlarm();
            } else if (preference == perAppProfiles) {
                if (value)
                    KernelTweakManager.startPerAppProfiles();
                else
                    KernelTweakManager.stopPerAppProfiles();
            } else if (preference == cpuTemperature) {
                if (value)
                    KernelTweakManager.startCpuTemperature();
                else
                    KernelTweakManager.stopCpuTemperature();
            } else if (preference == playGames) {
                if (value) {
                    App.getGameHelper().e();
                    App.getGameHelper().b().b();
                } else {
                    App.getGameHelper().d();
                }
            }

            // Every check box gets this icon, the same one onCreate would pick for the new stored
            // value.
            preference.setIcon(icon);
        }

        // Returning true lets the preference store the new value; false would reject it.
        return true;
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("CommitPrefEdits")
    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference == clearData) {
            try {
                // Opens the system app-details screen for this package with NEW_TASK set. An
                // exception while starting it is caught, so the click still returns true.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("package:" + App.getContext().getPackageName()));
                startActivity(intent);
            } catch (Exception e) {
            }
        } else if (preference == downloadZip) {
        } else if (preference == temperatureType) {
            // Toggles the unit: "c" becomes "f" and "f" becomes "c". Any other stored string
            // leaves both the value and the summary unchanged. commit() writes synchronously, so
            // the new unit is stored before the restart below.
            String unitType = App.getPreferences().getString("temperature_type", "c");

            if (unitType.equals("c")) {
                App.getPreferences().edit().putString("temperature_type", "f").commit();
                temperatureType.setSummary(getString(R.string.cpu_temperature_type_summary_fahrenheit));
            } else if (unitType.equals("f")) {
                App.getPreferences().edit().putString("temperature_type", "c").commit();
                temperatureType.setSummary(getString(R.string.cpu_temperature_type_summary_celsius));
            }

            // Restarts the temperature feature only when its check box is on, after the new unit
            // has been committed.
            if (cpuTemperature.isChecked())
                KernelTweakManager.startCpuTemperature();

        } else if (preference == achievements) {
            // Opens the achievements screen only when c() on the game helper returns true, passing
            // 4011 as the request code.
            if (App.getGameHelper().c())
                startActivityForResult(com.google.android.gms.games.c_2.g.a(App.getGameHelper().b()),
                        4011);
        }

        return true;
    }
}
