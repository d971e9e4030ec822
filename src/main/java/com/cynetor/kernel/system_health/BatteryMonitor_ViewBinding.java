/*
 * Connects the BatteryMonitor layout's views to the fragment's fields and click handlers, and
 * undoes that in unbind. The constructor looks up each view by id and stores it in the target
 * field. For the three clickable rows it also keeps the row in a field of its own, so unbind can
 * clear the listener. Debouncing listeners forward clicks on the enable row, the warning row and
 * the temperature row to the fragment's handler methods.
 */
package com.cynetor.kernel.system_health;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynetor.kernel.R;

public class BatteryMonitor_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind; a second unbind then finds it null and throws.
   */
  private BatteryMonitor target;

  private View batteryMonitorEnableView;
  private View highIdleDrainWarningView;
  private View tempTypeView;

  public BatteryMonitor_ViewBinding(final BatteryMonitor target, View source) {
    this.target = target;

    View view;
    target.container = Utils.b(source, R.id.container, "field 'container'", ViewGroup.class);
    // The row is both stored in the target field and given the click listener; the descriptive
    // string names the field and method in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.battery_monitor_enable, "field 'batteryMonitorEnable' and method 'onBatteryMonitorEnableClick'");
    target.batteryMonitorEnable = Utils.c(view, R.id.battery_monitor_enable, "field 'batteryMonitorEnable'", ViewGroup.class);
    batteryMonitorEnableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBatteryMonitorEnableClick();
      }
    });
    target.batteryMonitorEnableSwitch = Utils.b(source, R.id.battery_monitor_enable_switch, "field 'batteryMonitorEnableSwitch'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.high_idle_drain_warning, "field 'highIdleDrainWarning' and method 'onHighIdleDrainWarningClick'");
    target.highIdleDrainWarning = Utils.c(view, R.id.high_idle_drain_warning, "field 'highIdleDrainWarning'", ViewGroup.class);
    highIdleDrainWarningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHighIdleDrainWarningClick();
      }
    });
    target.highIdleDrainWarningSwitch = Utils.b(source, R.id.high_idle_drain_warning_switch, "field 'highIdleDrainWarningSwitch'", SwitchCompat.class);
    target.tempTypeSummary = Utils.b(source, R.id.temperature_type_summary, "field 'tempTypeSummary'", TextView.class);
    target.highIdleDrainWarningSpace = Utils.b(source, R.id.high_idle_drain_warning_space, "field 'highIdleDrainWarningSpace'", Space.class);
    // The temperature row is used only for its click, so no target field receives it; the listener
    // passes the clicked view on so the popup can anchor to it.
    view = Utils.findRequiredView(source, R.id.temperature_type, "method 'onTemperatureTypeClick'");
    tempTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTemperatureTypeClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BatteryMonitor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.batteryMonitorEnable = null;
    target.batteryMonitorEnableSwitch = null;
    target.highIdleDrainWarning = null;
    target.highIdleDrainWarningSwitch = null;
    target.tempTypeSummary = null;
    target.highIdleDrainWarningSpace = null;

    // Clearing the listeners drops the rows' references to the fragment, which the anonymous
    // listeners hold through the captured target.
    batteryMonitorEnableView.setOnClickListener(null);
    batteryMonitorEnableView = null;
    highIdleDrainWarningView.setOnClickListener(null);
    highIdleDrainWarningView = null;
    tempTypeView.setOnClickListener(null);
    tempTypeView = null;
  }
}
