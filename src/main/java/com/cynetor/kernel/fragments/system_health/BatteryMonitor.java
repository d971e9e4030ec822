/*
 * Shows battery monitor statistics and lets the user switch the monitor service and its options on
 * or off. Stats are read from static getters on NewBatteryMonitorService and BatteryLevelService
 * and rendered by updateStats, which runs on each StatsUpdatedEvent, on reset and from N(). Toggle
 * state lives in preferences reached through App.getPrefs(), and each time a switch is set in code
 * its change listener is detached first and reattached after. The views must be bound in
 * onCreateView before any handler or updateStats runs, and l() unbinds them.
 */
package com.cynetor.kernel.fragments.system_health;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.events.StatsUpdatedEvent;
import com.cynetor.kernel.services.BatteryLevelService;
import com.cynetor.kernel.services.NewBatteryMonitorService;
import com.cynetor.kernel.utils.ServiceUtils;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BatteryMonitor extends Fragment {

    @BindView(R.id.container)
    protected ViewGroup container;

    @BindView(R.id.battery_monitor_enable)
    protected ViewGroup batteryMonitorEnable;

    @BindView(R.id.battery_monitor_enable_switch)
    protected SwitchCompat batteryMonitorEnableSwitch;

    @BindView(R.id.reset_on_plug_in)
    protected ViewGroup resetOnPlugIn;

    @BindView(R.id.reset_on_plug_in_switch)
    protected SwitchCompat resetOnPlugInSwitch;

    @BindView(R.id.high_idle_drain_warning)
    protected ViewGroup highIdleDrainWarning;

    @BindView(R.id.high_idle_drain_warning_switch)
    protected SwitchCompat highIdleDrainWarningSwitch;

    @BindView(R.id.temperature_type_summary)
    protected TextView tempTypeSummary;

    @BindView(R.id.battery_info_title)
    protected TextView batteryInfoTitle;

    @BindView(R.id.battery_info)
    protected ViewGroup batteryInfo;

    @BindView(R.id.screen_on_time)
    protected TextView screenOnTime;

    @BindView(R.id.screen_on_usage)
    protected TextView screenOnUsage;

    @BindView(R.id.screen_on_drain)
    protected TextView screenOnDrain;

    @BindView(R.id.screen_off_time)
    protected TextView screenOffTime;

    @BindView(R.id.screen_off_usage)
    protected TextView screenOffUsage;

    @BindView(R.id.screen_off_deep_sleep)
    protected TextView screenOffDeepSleep;

    @BindView(R.id.screen_off_idle_awake)
    protected TextView screenOffIdleAwake;

    @BindView(R.id.screen_off_drain)
    protected TextView screenOffDrain;

    @BindView(R.id.battery_level_temp)
    protected TextView batteryLevelTemp;

    @BindView(R.id.system_uptime)
    protected TextView systemUptime;

    private Unbinder unbinder;

    /**
     * Listeners are built once per fragment and reattached after each programmatic setChecked, so
     * the same instances are restored each time.
     */
    private CompoundButton.OnCheckedChangeListener batteryMonitorEnableListener =
            new BatteryMonitorEnableChangeListener(this);

    private CompoundButton.OnCheckedChangeListener resetOnPlugInListener =
            new ResetOnPlugInChangeListener(this);

    private CompoundButton.OnCheckedChangeListener highIdleDrainWarningListener =
            new HighIdleDrainChangeListener(this);

    /**
     * Stored flag, not whether the service is actually running; N() uses it for row visibility
     * while the main switch follows ServiceUtils.isServiceRunning.
     */
    public static boolean isServiceEnabled() {
        return App.getPrefs().getBoolean("battery_monitor_service_enable", false);
    }

    private static void setServiceEnabled(boolean enabled) {
        App.getPrefs().edit().putBoolean("battery_monitor_service_enable", enabled).apply();
    }

    public static boolean isResetOnPlugIn() {
        return App.getPrefs().getBoolean("battery_monitor_reset_on_plug_in", false);
    }

    private static void setResetOnPlugIn(boolean enabled) {
        App.getPrefs().edit().putBoolean("battery_monitor_reset_on_plug_in", enabled).apply();
    }

    public static boolean isHighIdleDrainWarning() {
        return App.getPrefs().getBoolean("battery_warn_high_idle_drain", false);
    }

    private static void setHighIdleDrainWarning(boolean enabled) {
        App.getPrefs().edit().putBoolean("battery_warn_high_idle_drain", enabled).apply();
    }

    /**
     * An explicitly stored unit wins; otherwise the default locale picks it, e.g. country "US"
     * gives "f" and "DE" gives "c".
     */
    public static String getTemperatureType() {
        String country = Locale.getDefault().getCountry();
        String defaultValue = country.equals("US") ? "f" : "c";
        return App.getPrefs().getString("battery_temp_type", defaultValue);
    }

    private static void setTemperatureType(String type) {
        App.getPrefs().edit().putString("battery_temp_type", type).apply();
    }

    /**
     * Returns value as a percentage of total, rounded to at most two decimals; zero in either
     * argument returns 0 instead of dividing by zero, and negative results clamp to 0. Example:
     * value 1, total 3 gives 33.333..., formatted as "33.33" and parsed back to 33.33.
     */
    public static float percentage(float value, float total) {
        float percentage = 0;
        if (value != 0 && total != 0) {
            percentage = Math.max(0, (value * 100) / total);
        }
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);
        // The default DecimalFormat follows the locale, so a comma decimal separator is turned
        // into a dot before Float.valueOf parses it.
        return Float.valueOf(decimalFormat.format(percentage).replace(",", "."));
    }

    /**
     * Each unit is the remainder after removing the next larger one. Example: 90061000 ms is 1
     * day, 1 h, 1 m and 1 s and gives "1 days 1h 1m 1s " with a trailing space; zero units are
     * skipped, so 3600000 gives "1h ".
     */
    public static String formatDuration(long duration) {
        long seconds = TimeUnit.MILLISECONDS.toSeconds(duration)
                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration));
        long minutes = TimeUnit.MILLISECONDS.toMinutes(duration)
                - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration));
        long hours = TimeUnit.MILLISECONDS.toHours(duration)
                - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(duration));
        long days = TimeUnit.MILLISECONDS.toDays(duration);
        StringBuilder builder = new StringBuilder();
        if (days > 0) {
            builder.append(days);
            builder.append(" days ");
        }
        if (hours > 0) {
            builder.append(hours);
            builder.append("h ");
        }
        if (minutes > 0) {
            builder.append(minutes);
            builder.append("m ");
        }
        if (seconds > 0) {
            builder.append(seconds);
            builder.append("s ");
        }
        // Anything under one second, including 0 or negative input, leaves the builder empty and
        // becomes "0s".
        if (TextUtils.isEmpty(builder.toString())) {
            builder.append("0s");
        }

        return builder.toString();
    }

    /**
     * Writes every stat view, so it must run only while the views are bound; it reads the current
     * static values each time and keeps no state of its own.
     */
    private void updateStats() {
        String battery = "Battery: " + BatteryLevelService.getBatteryLevel()
                + "% · " + BatteryLevelService.getTemperature()
                + (BatteryLevelService.isCharging() ? " · Charging ⚡️" : "");
        batteryLevelTemp.setText(battery);
        screenOnTime.setText(getString(R.string.screen_on_time,
                formatDuration(NewBatteryMonitorService.getScreenOnTime())));
        screenOnUsage.setText(getString(R.string.screen_on_usage,
                NewBatteryMonitorService.getScreenOnUsage() + "%"));
        screenOnDrain.setText(getString(R.string.screen_on_drain,
                NewBatteryMonitorService.getScreenOnDrain() + "%"));
        screenOffTime.setText(getString(R.string.screen_on_time,
                formatDuration(NewBatteryMonitorService.getScreenOffTime())));
        screenOffUsage.setText(getString(R.string.screen_on_usage,
                NewBatteryMonitorService.getScreenOffUsage() + "%"));
        screenOffDeepSleep.setText(getString(R.string.screen_off_deep_sleep,
                formatDuration(NewBatteryMonitorService.getScreenOffDeepSleepTime())));
        // Idle-awake share of screen-off time, e.g. 30 min awake of 2 h off gives
        // percentage(1800000, 7200000) = 25.0 and the text "25.0%"; with no screen-off time yet it
        // shows "0.0%".
        screenOffIdleAwake.setText(
                getString(R.string.screen_off_idle_awake,
                        formatDuration(NewBatteryMonitorService.getScreenOffIdleAwakeTime()),
                        percentage(NewBatteryMonitorService.getScreenOffIdleAwakeTime(),
                                NewBatteryMonitorService.getScreenOffTime())
                                + "%"
                )
        );
        screenOffDrain.setText(
                getString(R.string.screen_off_drain, NewBatteryMonitorService.getScreenOffDrain() + "%"));

        // elapsedRealtime counts milliseconds since boot, so this shows uptime through
        // formatDuration.
        systemUptime.setText(getString(R.string.system_uptime,
                formatDuration(SystemClock.elapsedRealtime())));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_battery_monitor, container, false);
        // The returned Unbinder is kept for l(), which calls unbind on it.
        unbinder = ButterKnife.bind(this, view);
        App.eventBus.a(this);
        return view;
    }

    /**
     * MAIN_ORDERED delivers on the main thread and queues the call even when the event is posted
     * from that thread, which updateStats needs since it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onStatsUpdated(StatsUpdatedEvent event) {
        updateStats();
    }

    @OnClick(R.id.battery_monitor_enable)
    protected void onBatteryMonitorEnableClick() {
        // The pre-click running state drives both branches and the visibility below: a running
        // service is stopped and the option rows are hidden, while a stopped one is started and
        // the rows are shown.
        boolean running = ServiceUtils.isServiceRunning(NewBatteryMonitorService.class);
        // Listeners are detached so the setChecked calls below do not reach the change listeners;
        // they are reattached after both branches.
        batteryMonitorEnableSwitch.setOnCheckedChangeListener(null);
        resetOnPlugInSwitch.setOnCheckedChangeListener(null);
        highIdleDrainWarningSwitch.setOnCheckedChangeListener(null);
        if (running) {
            // Stopping also turns both sub-options off, in the switches and in preferences, so a
            // later start begins with them off.
            t().stopService(new Intent(t(), NewBatteryMonitorService.class));
            batteryMonitorEnableSwitch.setChecked(false);
            resetOnPlugInSwitch.setChecked(false);
            highIdleDrainWarningSwitch.setChecked(false);
            setServiceEnabled(false);
            setResetOnPlugIn(false);
            setHighIdleDrainWarning(false);
        } else {
            // Starting changes only the main flag; the sub-option switches keep their current
            // state.
            ServiceUtils.startBatteryMonitorService();
            batteryMonitorEnableSwitch.setChecked(true);
            setServiceEnabled(true);
        }
        batteryMonitorEnableSwitch.setOnCheckedChangeListener(batteryMonitorEnableListener);
        resetOnPlugInSwitch.setOnCheckedChangeListener(resetOnPlugInListener);
        highIdleDrainWarningSwitch.setOnCheckedChangeListener(highIdleDrainWarningListener);
        // Animates the visibility changes that follow; this needs container to have a parent whose
        // own parent is a ViewGroup.
        TransitionManager.beginDelayedTransition((ViewGroup) container.getParent().getParent());
        resetOnPlugIn.setVisibility(!running ? View.VISIBLE : View.GONE);
        highIdleDrainWarning.setVisibility(!running ? View.VISIBLE : View.GONE);
        batteryInfoTitle.setVisibility(!running ? View.VISIBLE : View.GONE);
        batteryInfo.setVisibility(running ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.reset_on_plug_in)
    protected void onResetOnPlugInClick() {
        // Toggles from the stored preference rather than from the switch's shown state, then
        // mirrors the new value on the switch with its listener detached.
        boolean enabled = isResetOnPlugIn();
        setResetOnPlugIn(!enabled);
        resetOnPlugInSwitch.setOnCheckedChangeListener(null);
        resetOnPlugInSwitch.setChecked(!enabled);
        resetOnPlugInSwitch.setOnCheckedChangeListener(resetOnPlugInListener);
    }

    @OnClick(R.id.high_idle_drain_warning)
    protected void onHighIdleDrainWarningClick() {
        // Same pattern as onResetOnPlugInClick, for the idle drain warning flag.
        boolean enabled = isHighIdleDrainWarning();
        setHighIdleDrainWarning(!enabled);
        highIdleDrainWarningSwitch.setOnCheckedChangeListener(null);
        highIdleDrainWarningSwitch.setChecked(!enabled);
        highIdleDrainWarningSwitch.setOnCheckedChangeListener(highIdleDrainWarningListener);
    }

    @OnClick(R.id.temperature_type)
    protected void onTemperatureTypeClick(final View view) {
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
        popupMenu.getMenuInflater().inflate(R.menu.temp_unit, popupMenu.getMenu());
        // Menu item c stores "c" and f stores "f", the values getTemperatureType returns; the
        // summary updates at once, and any other item returns false so it is not reported as
        // handled.
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.c:
                    setTemperatureType("c");
                    tempTypeSummary.setText(R.string.cpu_temperature_type_summary_celsius);
                    Toast.makeText(view.getContext(), R.string.notif_updated_next_refresh,
                            Toast.LENGTH_SHORT).show();
                    return true;
                case R.id.f:
                    setTemperatureType("f");
                    tempTypeSummary.setText(R.string.cpu_temperature_type_summary_fahrenheit);
                    Toast.makeText(view.getContext(), R.string.notif_updated_next_refresh,
                            Toast.LENGTH_SHORT).show();
                    return true;
            }
            return false;
        });
        popupMenu.show();
    }

    @OnClick(R.id.info)
    protected void onInfoClick(View view) {
        new com.afollestad.materialdialogs.g(view.getContext())
                .a(R.string.battery_monitor_title)
                .b(R.string.battery_monitor_description)
                .c();
    }

    @OnClick(R.id.reset)
    protected void onResetStatsClick() {
        // Stats are redrawn right away instead of waiting for the next StatsUpdatedEvent.
        NewBatteryMonitorService.resetStats();
        updateStats();
    }

    @Override
    public final void l() {
        // Passes this fragment to App.eventBus.c before unbinder.unbind() nulls the bound views
        // that updateStats writes to; unbind can run only once per binding and throws on a second
        // call.
        App.eventBus.c(this);
        super.l();
        unbinder.unbind();
    }

    @Override
    public final void N() {
        super.N();
        // Redraws stats and resyncs every switch with its listener detached, so restoring the
        // shown state does not invoke the change listeners.
        updateStats();
        batteryMonitorEnableSwitch.setOnCheckedChangeListener(null);
        batteryMonitorEnableSwitch.setChecked(ServiceUtils.isServiceRunning(NewBatteryMonitorService.class));
        batteryMonitorEnableSwitch.setOnCheckedChangeListener(batteryMonitorEnableListener);
        resetOnPlugInSwitch.setOnCheckedChangeListener(null);
        resetOnPlugInSwitch.setChecked(isResetOnPlugIn());
        resetOnPlugInSwitch.setOnCheckedChangeListener(resetOnPlugInListener);
        highIdleDrainWarningSwitch.setOnCheckedChangeListener(null);
        highIdleDrainWarningSwitch.setChecked(isHighIdleDrainWarning());
        highIdleDrainWarningSwitch.setOnCheckedChangeListener(highIdleDrainWarningListener);
        // Option rows and stats follow the stored enable flag, while the main switch above follows
        // the running service, so the two can differ.
        resetOnPlugIn.setVisibility(isServiceEnabled() ? View.VISIBLE : View.GONE);
        highIdleDrainWarning.setVisibility(isServiceEnabled() ? View.VISIBLE : View.GONE);
        tempTypeSummary.setText(getTemperatureType().equals("c")
                ? R.string.cpu_temperature_type_summary_celsius
                : R.string.cpu_temperature_type_summary_fahrenheit);
        batteryInfoTitle.setVisibility(isServiceEnabled() ? View.VISIBLE : View.GONE);
        batteryInfo.setVisibility(isServiceEnabled() ? View.VISIBLE : View.GONE);
    }
}
