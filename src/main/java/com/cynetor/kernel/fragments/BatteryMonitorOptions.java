/*
 * Shows battery monitor settings from an XML preference screen and reacts when they change.
 * onViewCreated looks up each preference by key and stores this fragment in its k field, or its l
 * field for reset_stats. b accepts or refuses a new value per key, sometimes starting or stopping
 * the monitor service, and e handles the reset_stats preference. Most work goes through
 * ObserverUtils.observe with a task and a result handler whose numeric argument selects the
 * behaviour. K closes any ShellExecutor held in subscription.
 */
package com.cynetor.kernel.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.preference.DropDownPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.services.NewBatteryMonitorService;

import java.io.IOException;

import compat.Permissions;
import loaders.OptionsLoader;
import monitor.MonitorHelper;
import observers.ObserverUtils;
import prefcallbacks.PrefEditTextHandler;
import shellimpl.ShellExecutor;
import threads.CoroutineScopes;

public class BatteryMonitorOptions extends PreferenceFragmentCompat
        implements androidx.preference.m_2, androidx.preference.n_2 {

    public SwitchPreferenceCompat serviceEnablePref;
    public SwitchPreferenceCompat showPercentageIconPref;
    public SwitchPreferenceCompat showAmpVoltagePref;
    public SwitchPreferenceCompat resetOnPercentagePref;
    public Preference resetStatsPref;
    public DropDownPreference tempTypePref;
    public EditTextPreference idleDrainNotifyPref;
    public EditTextPreference percentageForResetPref;

    /**
     * Closed and cleared by K; volatile so a value written on another thread is visible here.
     */
    public volatile ShellExecutor subscription;

    public static boolean isMonitorServiceEnabled() {
        MonitorHelper.getInstance();

        // On Android 13 (TIRAMISU) and later, a missing POST_NOTIFICATIONS grant makes the result
        // false whatever the stored switch says. If App.context is null, that check is skipped and
        // the stored value decides.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.TIRAMISU) {
            if (App.context != null) {
                if (Permissions.checkSelfPermission(App.context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager
                        .PERMISSION_GRANTED) {
                    return false;
                }
            }
        }

        // Falls back to false when the key has never been written.
        return App.prefs().getBoolean("battery_monitor_service_enable", false);
    }

    @Override
    public final void m0(String rootKey) {
        n0(R.xml.fragment_battery_monitor_options, rootKey);
    }

    @Override
    public final void K() {
        super.K();
        // Errors while closing are ignored; the field is cleared either way, so a second K call
        // does not close it again.
        if (subscription != null) {
            try {
                subscription.close();
            } catch (IOException e) {
            }
            subscription = null;
        }
    }

    @Override
    public final void Q() {
        M = true;
        if (C() && D()) {
            ObserverUtils.observe(w(), new OptionsTask(this, 0), new OptionsResultHandler(this, 1));
            ObserverUtils.observe(w(), new OptionsLoader(this), new OptionsResultHandler(this, 2));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These keys must exist in the XML with the cast types. A missing key leaves null, and the
        // first call on it throws.
        percentageForResetPref = (EditTextPreference) l0("percentage_for_reset_2");
        // Each edit-text preference gets two PrefEditTextHandler instances with distinct modes:
        // one passed to x, one stored in a0.
        percentageForResetPref.x(new PrefEditTextHandler(2));
        percentageForResetPref.a0 = new PrefEditTextHandler(3);

        idleDrainNotifyPref = (EditTextPreference) l0("idle_drain_notify_percentage");
        idleDrainNotifyPref.x(new PrefEditTextHandler(4));
        idleDrainNotifyPref.a0 = new PrefEditTextHandler(5);

        serviceEnablePref = (SwitchPreferenceCompat) l0("battery_monitor_service_enable");
        showPercentageIconPref = (SwitchPreferenceCompat) l0("show_battery_percentage_icon");
        showAmpVoltagePref = (SwitchPreferenceCompat) l0("battery_show_amp_voltage");
        resetStatsPref = l0("reset_stats");
        tempTypePref = (DropDownPreference) l0("battery_temp_type");
        resetOnPercentagePref = (SwitchPreferenceCompat) l0("reset_on_percentage");

        serviceEnablePref.k = this;
        percentageForResetPref.k = this;
        showPercentageIconPref.k = this;
        showAmpVoltagePref.k = this;
        tempTypePref.k = this;
        idleDrainNotifyPref.k = this;
        resetOnPercentagePref.k = this;
        resetStatsPref.l = this;
    }

    @Override
    public final boolean b(Preference preference, Object newValue) {
        switch (preference.r) {
            // Accepted unchanged after a short toast.
            case "battery_show_amp_voltage":
                Toast.makeText(App.context, R.string.notif_updated_next_refresh, Toast.LENGTH_SHORT)
                        .show();
                break;
            case "battery_monitor_service_enable":
                {
                    boolean val = (boolean) newValue;
                    // Without the permission, the change is refused by returning false before the
                    // service is started or stopped.
                    if (!MonitorHelper.getInstance().hasPermission(Y())) {
                        return false;
                    }
                    if (val) {
                        // Enabling starts the service with both flags false. Disabling stops
                        // NewBatteryMonitorService by Intent and then runs BackgroundJob mode 0
                        // through runInBackground.
                        MonitorHelper.getInstance().startService(l(), false, false);
                    } else {
                        l().stopService(new Intent(l(), NewBatteryMonitorService.class));
                        CoroutineScopes.runInBackground(new BackgroundJob(0));
                    }
                    break;
                }
            // Both keys share one path: a permission check, then OptionsTask mode 2 with result
            // handler mode 5.
            case "show_battery_percentage_icon":
            case "battery_temp_type":
                {
                    if (!MonitorHelper.getInstance().hasPermission(Y())) {
                        return false;
                    }
                    ObserverUtils.observe(w(), new OptionsTask(this, 2), new OptionsResultHandler(this, 5));
                    break;
                }
            case "percentage_for_reset_2":
                {
                    String valString = (String) newValue;
                    // Accepted only when the text parses as an integer from 0 to 100 inclusive.
                    // For example, "50" passes, while "", "101", "-1" and "4.5" are refused.
                    if (TextUtils.isEmpty(valString)) {
                        return false;
                    }
                    int val;
                    try {
                        val = Integer.parseInt((String) newValue);
                    } catch (NumberFormatException e) {
                        return false;
                    }
                    return val >= 0 && val <= 100;
                }
            case "idle_drain_notify_percentage":
                {
                    String valString = (String) newValue;
                    // Same 0 to 100 inclusive range as above but parsed as a float, so "2.5" is
                    // accepted here.
                    if (TextUtils.isEmpty(valString)) {
                        return false;
                    }
                    float val = Float.parseFloat((String) newValue);
                    return val >= 0 && val <= 100;
                }
            case "reset_on_percentage":
                {
                    boolean val = (boolean) newValue;
                    // Turning the switch on reloads options through OptionsLoader with handler
                    // mode 0; turning it off is simply accepted.
                    if (val) {
                        ObserverUtils.observe(w(), new OptionsLoader(this), new OptionsResultHandler(this, 0));
                    }
                    break;
                }
            default:
                // Keys not listed above are refused.
                return false;
        }
        // Every case that breaks out of the switch accepts the new value.
        return true;
    }

    @Override
    public final boolean e(Preference preference) {
        // Only reset_stats is handled: it runs OptionsTask mode 1 with ResultCallback mode 0 and
        // returns true. Any other preference returns false.
        switch (preference.r) {
            case "reset_stats":
                ObserverUtils.observe(w(), new OptionsTask(this, 1), new ResultCallback(0));
                return true;
        }
        return false;
    }
}
