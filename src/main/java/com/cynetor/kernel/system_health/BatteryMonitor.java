/*
 * Fragment screen for switching a battery monitor background service on and off, toggling an
 * idle-drain warning and choosing a temperature unit, with each choice stored in the preferences
 * returned by App.getPrefs(). State changes happen only in the row click handlers. Each switch's
 * own listener just calls performClick on its row. The click handlers write the preference, start
 * or stop the service, and set the switches with their listeners detached so the change does not
 * loop back. The overridden L() rebuilds every control from the preferences and the running
 * service, and k() releases the ButterKnife bindings made in onCreateView.
 */
package com.cynetor.kernel.system_health;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.ServiceUtils;
import com.cynetor.kernel.services.BatteryMonitorService;

import java.util.Locale;

public class BatteryMonitor extends Fragment {

    @BindView(R.id.container)
    protected ViewGroup container;

    @BindView(R.id.battery_monitor_enable)
    protected ViewGroup batteryMonitorEnable;

    @BindView(R.id.battery_monitor_enable_switch)
    protected SwitchCompat batteryMonitorEnableSwitch;

    @BindView(R.id.high_idle_drain_warning)
    protected ViewGroup highIdleDrainWarning;

    @BindView(R.id.high_idle_drain_warning_switch)
    protected SwitchCompat highIdleDrainWarningSwitch;

    @BindView(R.id.temperature_type_summary)
    protected TextView tempTypeSummary;

    @BindView(R.id.high_idle_drain_warning_space)
    protected Space highIdleDrainWarningSpace;

    private Unbinder unbinder;

    /**
     * Forwards a direct toggle of the service switch to its row, so onBatteryMonitorEnableClick
     * decides the new state instead of the switch's own isChecked value.
     */
    private CompoundButton.OnCheckedChangeListener batteryMonitorEnableListener =
            new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            batteryMonitorEnable.performClick();
        }
    };

    /**
     * Same forwarding for the idle-drain switch, which routes the toggle through its row's click
     * handler.
     */
    private CompoundButton.OnCheckedChangeListener highIdleDrainWarningListener =
            new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            highIdleDrainWarning.performClick();
        }
    };

    private static void setMonitorServiceEnabled(boolean enabled) {
        App.getPrefs().edit().putBoolean("battery_monitor_service_enable",
                enabled).apply();
    }

    private static void setHighIdleDrainWarningEnabled(boolean enabled) {
        App.getPrefs().edit().putBoolean("battery_warn_high_idle_drain",
                enabled).apply();
    }

    private void setTempType(String tempType) {
        App.getPrefs().edit().putString("battery_temp_type",
                tempType).apply();
    }

    public static boolean isMonitorServiceEnabled() {
        return App.getPrefs().getBoolean("battery_monitor_service_enable", false);
    }

    public static boolean isHighIdleDrainWarningEnabled() {
        return App.getPrefs().getBoolean("battery_warn_high_idle_drain", false);
    }

    /**
     * Falls back to Fahrenheit ("f") only when nothing is stored and the default locale's country
     * is "US"; any other country falls back to "c".
     */
    public static String getTempType() {
        return App.getPrefs().getString("battery_temp_type",
                Locale.getDefault().getCountry().equals("US") ? "f" : "c");
    }

    /**
     * No id is given here; the binding class attaches this handler to the battery_monitor_enable
     * row.
     */
    @OnClick
    protected void onBatteryMonitorEnableClick() {
        // The service's actual running state, not the stored preference, decides which way the
        // toggle goes, so a preference left true while the service is stopped leads to a start.
        boolean wasRunning = ServiceUtils.isServiceRunning(BatteryMonitorService.class);
        // Listeners are detached before setChecked so the programmatic change does not call
        // performClick and re-enter this handler; they are attached again after the branch.
        batteryMonitorEnableSwitch.setOnCheckedChangeListener(null);
        highIdleDrainWarningSwitch.setOnCheckedChangeListener(null);
        if (wasRunning) {
            u().stopService(
                    new Intent(
                            u(),
                            BatteryMonitorService.class
                    )
            );
            batteryMonitorEnableSwitch.setChecked(false);
            // With the service stopped, the warning switch shows off, but its own stored
            // preference is left as it was.
            highIdleDrainWarningSwitch.setChecked(false);
            setMonitorServiceEnabled(false);
        } else {
            ServiceUtils.startBatteryMonitorService();
            batteryMonitorEnableSwitch.setChecked(true);
            // On start, the warning switch is restored from its stored preference, so a warning
            // that was on before a stop comes back on.
            highIdleDrainWarningSwitch.setChecked(isHighIdleDrainWarningEnabled());
            setMonitorServiceEnabled(true);
        }
        batteryMonitorEnableSwitch.setOnCheckedChangeListener(batteryMonitorEnableListener);
        highIdleDrainWarningSwitch.setOnCheckedChangeListener(highIdleDrainWarningListener);
        // Animates the warning row and its spacer appearing or disappearing; visibility reads the
        // preference written just above, so it matches the new state.
        TransitionManager.beginDelayedTransition(container);
        highIdleDrainWarning.setVisibility(isMonitorServiceEnabled() ? View.VISIBLE : View.GONE);
        highIdleDrainWarningSpace.setVisibility(isMonitorServiceEnabled() ? View.VISIBLE : View.GONE);
    }

    @OnClick
    protected void onHighIdleDrainWarningClick() {
        // Flips the stored flag first, then mirrors it on the switch with the listener detached;
        // for example, stored false becomes true and the switch is checked without calling
        // performClick again.
        boolean wasEnabled = isHighIdleDrainWarningEnabled();
        setHighIdleDrainWarningEnabled(!wasEnabled);
        highIdleDrainWarningSwitch.setOnCheckedChangeListener(null);
        highIdleDrainWarningSwitch.setChecked(!wasEnabled);
        highIdleDrainWarningSwitch.setOnCheckedChangeListener(highIdleDrainWarningListener);
    }

    @OnClick
    protected void onTemperatureTypeClick(final View v) {
        // The popup is anchored to the clicked temperature row, and its item clicks go to a
        // TempUnitMenuItemClickListener built with this fragment and that row.
        PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
        popupMenu.getMenuInflater().inflate(R.menu.temp_unit, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new TempUnitMenuItemClickListener(this, v));
        popupMenu.show();
    }

    /**
     * Stores "c" or "f" for the chosen item, updates the summary and shows a toast about the next
     * refresh; it returns true when the item was handled and false for any other menu id.
     */
    final boolean onTempUnitMenuItemClick(View v, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.c:
                setTempType("c");
                tempTypeSummary.setText(R.string.cpu_temperature_type_summary_celsius);
                Toast.makeText(v.getContext(),
                        R.string.notif_updated_next_refresh, Toast.LENGTH_SHORT).show();
                return true;
            case R.id.f:
                setTempType("f");
                tempTypeSummary.setText(R.string.cpu_temperature_type_summary_fahrenheit);
                Toast.makeText(v.getContext(),
                        R.string.notif_updated_next_refresh, Toast.LENGTH_SHORT).show();
                return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflated without attaching to the container; ButterKnife fills the @BindView fields,
        // sets the row click listeners and returns the Unbinder that k() uses.
        View v = inflater.inflate(R.layout.fragment_battery_monitor, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void L() {
        super.L();
        // Each switch is set from live state with its listener detached: the service switch from
        // whether the service is running, the warning switch from its preference.
        batteryMonitorEnableSwitch.setOnCheckedChangeListener(null);
        batteryMonitorEnableSwitch.setChecked(ServiceUtils.isServiceRunning(BatteryMonitorService.class));
        batteryMonitorEnableSwitch.setOnCheckedChangeListener(batteryMonitorEnableListener);
        highIdleDrainWarningSwitch.setOnCheckedChangeListener(null);
        highIdleDrainWarningSwitch.setChecked(isHighIdleDrainWarningEnabled());
        highIdleDrainWarningSwitch.setOnCheckedChangeListener(highIdleDrainWarningListener);
        // Visibility follows the stored enable preference, not the running service, so when the
        // two differ the warning row can show while the service switch is off.
        highIdleDrainWarning.setVisibility(isMonitorServiceEnabled() ? View.VISIBLE : View.GONE);
        highIdleDrainWarningSpace.setVisibility(isMonitorServiceEnabled() ? View.VISIBLE : View.GONE);
        // Any stored value other than "c" shows the Fahrenheit summary.
        tempTypeSummary.setText(
                getTempType().equals("c") ?
                        R.string.cpu_temperature_type_summary_celsius :
                        R.string.cpu_temperature_type_summary_fahrenheit
        );
    }

    @Override
    public void k() {
        // Unbinding sets the bound view fields to null, so nothing that touches them may run after
        // this point.
        unbinder.unbind();
        super.k();
    }
}
