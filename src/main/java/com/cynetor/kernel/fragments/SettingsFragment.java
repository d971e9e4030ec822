/*
 * Settings screen whose preferences come from the fragment_settings XML. U looks up preferences by
 * key and hands this fragment to seven of them. The temperature unit, backup and restore entries,
 * set through l, are the ones e branches on. The CPU temperature switch, drawer icon gravity, boot
 * delay and theme, set through k, are the ones b checks. e toggles the stored unit between c and
 * f, asks for a backup name, or starts the restore confirmation; b starts or stops CpuTempService,
 * posts a drawer gravity event and sets the night mode.
 */
package com.cynetor.kernel.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import events.DrawerGravityChangedEvent;
import helpers.ServiceHelper;
import observers.ObserverUtils;
import preferences.PreferenceListener;
import prefs.SharedPrefsEditor;
import widgets.UrlInputView;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.services.CpuTempService;

public class SettingsFragment extends androidx.preference.u_2 implements androidx.preference.m_2,
        androidx.preference.n_2 {

    public Preference temperatureTypePreference;
    public Preference backupPreference;
    public Preference restorePreference;
    public ListPreference drawerIconPreference;
    public EditTextPreference bootDelayPreference;
    public SwitchPreferenceCompat cpuTemperaturePreference;
    public PreferenceScreen preferenceScreen;
    public PreferenceCategory cpuTemperatureCategory;
    public ListPreference themePreference;

    @Override
    public final void m0(String rootKey) {
        n0(R.xml.fragment_settings, rootKey);
    }

    @Override
    public final void U(View view, Bundle savedInstanceState) {
        super.U(view, savedInstanceState);

        themePreference = ((ListPreference) l0("theme"));
        preferenceScreen = (PreferenceScreen) l0("preferences_parent");
        cpuTemperatureCategory = (PreferenceCategory) l0("cpu_temperature_category");
        PreferenceCategory dumpPreference = (PreferenceCategory) l0("interface");
        ListPreference startupPagePreference = (ListPreference) l0("startup_page");
        ListPreference systemHealthStartupPagePreference = (ListPreference) l0("system_health_startup_page");
        temperatureTypePreference = l0("temperature_type");
        backupPreference = l0("backup");
        restorePreference = l0("restore");
        cpuTemperaturePreference = (SwitchPreferenceCompat) l0("cpu_temperature");
        drawerIconPreference = (ListPreference) l0("drawer_icon_gravity");
        ListPreference profilesMode = (ListPreference) l0("per_app_profiles_mode");

        bootDelayPreference = (EditTextPreference) l0("boot_service_delay");
        bootDelayPreference.F = true;
        bootDelayPreference.G = false;

        temperatureTypePreference.l = this;
        backupPreference.l = this;
        restorePreference.l = this;
        cpuTemperaturePreference.k = this;
        drawerIconPreference.k = this;
        // boot_service_delay has no branch in b, so every change to it gets true back.
        bootDelayPreference.k = this;
        themePreference.k = this;

        bootDelayPreference.x(new PreferenceListener(6));
        bootDelayPreference.a0 = new PreferenceListener(7);
        // The backup summary includes the absolute path of App.backupDir.
        backupPreference.w(u(R.string.backup_app_settings_summary, App.backupDir.getAbsolutePath()));

        // The stored value may not be a String
        try {
            // Only the exact value c gives the Celsius summary; any other string, such as f, shows
            // Fahrenheit.
            if (App.prefs().getString("temperature_type", "c").equals("c")) {
                temperatureTypePreference.w(t(R.string.cpu_temperature_type_summary_celsius));
            } else {
                temperatureTypePreference.w(t(R.string.cpu_temperature_type_summary_fahrenheit));
            }
        } catch (ClassCastException e) {
            temperatureTypePreference.w(t(R.string.cpu_temperature_type_summary_celsius));
        }
        ObserverUtils.observe(w(), new ConfirmAction(11), new SettingsResultListener(this, 1));
    }

    @Override
    public final boolean e(Preference preference) {
        if (preference == temperatureTypePreference) {
            SharedPreferences prefs = App.prefs();
            String result = prefs.getString("temperature_type", "c");

            // Only c and f flip; any other stored value leaves both the preference and the summary
            // unchanged.
            if (result.equals("c")) {
                SharedPrefsEditor prefsEdit = (SharedPrefsEditor) App.prefs().edit();
                prefsEdit.putString("temperature_type", "f");
                prefsEdit.apply();
                temperatureTypePreference.w(t(R.string.cpu_temperature_type_summary_fahrenheit));
            } else if (result.equals("f")) {
                SharedPrefsEditor prefsEdit = (SharedPrefsEditor) App.prefs().edit();
                prefsEdit.putString("temperature_type", "c");
                prefsEdit.apply();
                temperatureTypePreference.w(t(R.string.cpu_temperature_type_summary_celsius));
            }

            // When the switch's T flag is set, CpuTempService is started again after the new unit
            // has been written.
            if (cpuTemperaturePreference.T) {
                ServiceHelper.getInstance().startService(l(), new Intent(l(), CpuTempService.class), false);
            }
        } else if (preference == backupPreference) {
            UrlInputView layout;
            aa.l_2 builder;
            androidx.appcompat.app.i dialog;

            // Same text-input dialog pattern as the script save dialog, but any non-empty name is
            // accepted.
            layout = new UrlInputView(l());
            layout.setTextAndHint("", t(R.string.enter_backup_name));
            builder = new aa.l_2(l());
            builder.m(R.string.backup_app_settings_title);
            builder.i(R.string.backup_app_settings_dialog_message);
            ((androidx.appcompat.app.e_2) builder.i_2).s = layout;
            // The positive action goes to a TextInputDialogListener with this fragment and the
            // input view; no has no listener.
            builder.k(R.string.backup, new TextInputDialogListener(8, this, layout));
            builder.j(R.string.no, null);
            dialog = builder.n();
            dialog.g(DialogInterface.BUTTON_POSITIVE).setEnabled(false);

            layout.setTextWatcher(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Re-evaluated on every edit, so clearing the field disables the button again.
                    dialog.g(DialogInterface.BUTTON_POSITIVE).setEnabled(s.length() > 0);
                }
                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        } else if (preference == restorePreference) {
            // Restore goes through a ConfirmAction and a SettingsResultListener for this fragment,
            // the same pairing U sets up with different values.
            ObserverUtils.observe(w(), new ConfirmAction(10),
                    new SettingsResultListener(this, 0));
        }
        // True is returned for every preference, including those with no branch here.
        return true;
    }

    @Override
    public final boolean b(Preference preference, Object val) {
        // Stays true in every case except one.
        boolean result = true;

        if (preference == cpuTemperaturePreference) {
            if ((boolean) val) {
                // Turning the switch on without the permission from checkPermission returns false
                // and starts nothing.
                if (!ServiceHelper.getInstance().checkPermission(Y())) {
                    result = false;
                } else {
                    ServiceHelper.getInstance().startService(l(),
                            new Intent(l(), CpuTempService.class),
                            false);
                }
            } else {
                ServiceHelper.getInstance();
                // Turning it off stops CpuTempService without any permission check.
                l().stopService(new Intent(l(), CpuTempService.class));
            }
        } else if (preference == drawerIconPreference) {
            // Only the event is posted; the new value is not sent with it.
            App.eventBus.e(new DrawerGravityChangedEvent());
        } else if(preference == themePreference) {
            // Night mode: 1 = off, 2 = on, -1 = follow system
            if(val.toString().equals("0"))
                androidx.appcompat.app.s_2.m(1);
            else if(val.toString().equals("1"))
                androidx.appcompat.app.s_2.m(2);
            else
                androidx.appcompat.app.s_2.m(-1);
        }

        return result;
    }

}
