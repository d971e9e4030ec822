/*
 * Populates BatteryMonitor's view fields from an inflated layout and routes clicks on six views to
 * its handler methods, two of them passing the clicked view. All lookups happen in the constructor
 * and fail there if an id is absent or has the wrong type. The clickable views are also kept here
 * so unbind can remove their listeners, and unbind resets every field it set and may run only
 * once.
 */
package com.cynetor.kernel.fragments.system_health;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynetor.kernel.R;

public class BatteryMonitor_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value marks the binding as already released.
   */
  private BatteryMonitor target;

  /**
   * Clickable views held only for unbind; temperature, info and reset are not fields on the
   * fragment, so these are the only references the binding keeps to them.
   */
  private View batteryMonitorEnableView;

  private View resetOnPlugInView;

  private View highIdleDrainWarningView;

  private View temperatureTypeView;

  private View infoView;

  private View resetView;

  public BatteryMonitor_ViewBinding(final BatteryMonitor target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    // findRequiredView plus castView both finds and types the row, so one lookup serves the field
    // and the click listener; the quoted text appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.battery_monitor_enable, "field 'batteryMonitorEnable' and method 'onBatteryMonitorEnableClick'");
    target.batteryMonitorEnable = Utils.castView(view, R.id.battery_monitor_enable, "field 'batteryMonitorEnable'", ViewGroup.class);
    batteryMonitorEnableView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a quick
    // double tap on the row does not run onBatteryMonitorEnableClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBatteryMonitorEnableClick();
      }
    });
    // Switches are looked up separately from their rows and get no listener here; the fragment
    // attaches its change listeners itself.
    target.batteryMonitorEnableSwitch = Utils.findRequiredViewAsType(source, R.id.battery_monitor_enable_switch, "field 'batteryMonitorEnableSwitch'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.reset_on_plug_in, "field 'resetOnPlugIn' and method 'onResetOnPlugInClick'");
    target.resetOnPlugIn = Utils.castView(view, R.id.reset_on_plug_in, "field 'resetOnPlugIn'", ViewGroup.class);
    resetOnPlugInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetOnPlugInClick();
      }
    });
    target.resetOnPlugInSwitch = Utils.findRequiredViewAsType(source, R.id.reset_on_plug_in_switch, "field 'resetOnPlugInSwitch'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.high_idle_drain_warning, "field 'highIdleDrainWarning' and method 'onHighIdleDrainWarningClick'");
    target.highIdleDrainWarning = Utils.castView(view, R.id.high_idle_drain_warning, "field 'highIdleDrainWarning'", ViewGroup.class);
    highIdleDrainWarningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHighIdleDrainWarningClick();
      }
    });
    target.highIdleDrainWarningSwitch = Utils.findRequiredViewAsType(source, R.id.high_idle_drain_warning_switch, "field 'highIdleDrainWarningSwitch'", SwitchCompat.class);
    target.tempTypeSummary = Utils.findRequiredViewAsType(source, R.id.temperature_type_summary, "field 'tempTypeSummary'", TextView.class);
    target.batteryInfoTitle = Utils.findRequiredViewAsType(source, R.id.battery_info_title, "field 'batteryInfoTitle'", TextView.class);
    target.batteryInfo = Utils.findRequiredViewAsType(source, R.id.battery_info, "field 'batteryInfo'", ViewGroup.class);
    target.screenOnTime = Utils.findRequiredViewAsType(source, R.id.screen_on_time, "field 'screenOnTime'", TextView.class);
    target.screenOnUsage = Utils.findRequiredViewAsType(source, R.id.screen_on_usage, "field 'screenOnUsage'", TextView.class);
    target.screenOnDrain = Utils.findRequiredViewAsType(source, R.id.screen_on_drain, "field 'screenOnDrain'", TextView.class);
    target.screenOffTime = Utils.findRequiredViewAsType(source, R.id.screen_off_time, "field 'screenOffTime'", TextView.class);
    target.screenOffUsage = Utils.findRequiredViewAsType(source, R.id.screen_off_usage, "field 'screenOffUsage'", TextView.class);
    target.screenOffDeepSleep = Utils.findRequiredViewAsType(source, R.id.screen_off_deep_sleep, "field 'screenOffDeepSleep'", TextView.class);
    target.screenOffIdleAwake = Utils.findRequiredViewAsType(source, R.id.screen_off_idle_awake, "field 'screenOffIdleAwake'", TextView.class);
    target.screenOffDrain = Utils.findRequiredViewAsType(source, R.id.screen_off_drain, "field 'screenOffDrain'", TextView.class);
    target.batteryLevelTemp = Utils.findRequiredViewAsType(source, R.id.battery_level_temp, "field 'batteryLevelTemp'", TextView.class);
    target.systemUptime = Utils.findRequiredViewAsType(source, R.id.system_uptime, "field 'systemUptime'", TextView.class);
    // Bound for its click only; the handler receives the clicked view to anchor its popup menu.
    view = Utils.findRequiredView(source, R.id.temperature_type, "method 'onTemperatureTypeClick'");
    temperatureTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTemperatureTypeClick(v);
      }
    });
    // The handler gets the clicked view and takes its context from it.
    view = Utils.findRequiredView(source, R.id.info, "method 'onInfoClick'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInfoClick(v);
      }
    });
    // Reset clicks call onResetStatsClick, which clears the stats and redraws them at once.
    view = Utils.findRequiredView(source, R.id.reset, "method 'onResetStatsClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetStatsClick();
      }
    });
  }

  @Override
  public final void unbind() {
    // Reading target into a local first lets the fields be cleared after this.target is nulled; a
    // second unbind throws IllegalStateException.
    BatteryMonitor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled; any later use of them in the fragment, such as by
    // updateStats, would fail with NullPointerException.
    target.container = null;
    target.batteryMonitorEnable = null;
    target.batteryMonitorEnableSwitch = null;
    target.resetOnPlugIn = null;
    target.resetOnPlugInSwitch = null;
    target.highIdleDrainWarning = null;
    target.highIdleDrainWarningSwitch = null;
    target.tempTypeSummary = null;
    target.batteryInfoTitle = null;
    target.batteryInfo = null;
    target.screenOnTime = null;
    target.screenOnUsage = null;
    target.screenOnDrain = null;
    target.screenOffTime = null;
    target.screenOffUsage = null;
    target.screenOffDeepSleep = null;
    target.screenOffIdleAwake = null;
    target.screenOffDrain = null;
    target.batteryLevelTemp = null;
    target.systemUptime = null;

    // Listeners are removed because their anonymous classes capture target; the views are then
    // dropped from this binding.
    batteryMonitorEnableView.setOnClickListener(null);
    batteryMonitorEnableView = null;
    resetOnPlugInView.setOnClickListener(null);
    resetOnPlugInView = null;
    highIdleDrainWarningView.setOnClickListener(null);
    highIdleDrainWarningView = null;
    temperatureTypeView.setOnClickListener(null);
    temperatureTypeView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
