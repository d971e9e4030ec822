/*
 * Fills twenty-one view fields of a BatteryMonitor target with what ph returns for their ids under
 * source, and nulls the same fields on unbind. The fields cover the container and stats groups,
 * the serviceOff text, four section headers, the screen-on and screen-off figures, two lists,
 * three dividers and a help text. No listeners are attached, so the binding holds only the target
 * and unbind has nothing to detach.
 */
package com.cynetor.kernel.fragments;

import a.ph;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cynetor.kernel.R;

public class BatteryMonitor_ViewBinding implements Unbinder {
  public BatteryMonitor target;

  public BatteryMonitor_ViewBinding(BatteryMonitor target, View source) {
    // target must be non-null, since the first field write dereferences it.
    this.target = target;

    target.container = ph.b(source, R.id.container, "field 'container'", ViewGroup.class);
    target.serviceOff = ph.b(source, R.id.service_off, "field 'serviceOff'", TextView.class);
    target.screenOnHeader = ph.b(source, R.id.screen_on_header, "field 'screenOnHeader'", TextView.class);
    target.screenOffHeader = ph.b(source, R.id.screen_off_header, "field 'screenOffHeader'", TextView.class);
    // The two header fields use ids without a header suffix, stats_since_last_charge and
    // estimated_power_use, which differ from the ids of the matching lists.
    target.statsSinceLastChargeHeader = ph.b(source, R.id.stats_since_last_charge, "field 'statsSinceLastChargeHeader'", TextView.class);
    target.estimatedPowerUseHeader = ph.b(source, R.id.estimated_power_use, "field 'estimatedPowerUseHeader'", TextView.class);
    target.stats = ph.b(source, R.id.stats, "field 'stats'", ViewGroup.class);
    target.screenOnTime = ph.b(source, R.id.screen_on_time, "field 'screenOnTime'", TextView.class);
    target.screenOnUsage = ph.b(source, R.id.screen_on_usage, "field 'screenOnUsage'", TextView.class);
    target.screenOnDrain = ph.b(source, R.id.screen_on_drain, "field 'screenOnDrain'", TextView.class);
    target.screenOffTime = ph.b(source, R.id.screen_off_time, "field 'screenOffTime'", TextView.class);
    target.screenOffUsage = ph.b(source, R.id.screen_off_usage, "field 'screenOffUsage'", TextView.class);
    target.screenOffDeepSleep = ph.b(source, R.id.screen_off_deep_sleep, "field 'screenOffDeepSleep'", TextView.class);
    target.screenOffIdleAwake = ph.b(source, R.id.screen_off_idle_awake, "field 'screenOffIdleAwake'", TextView.class);
    target.screenOffDrain = ph.b(source, R.id.screen_off_drain, "field 'screenOffDrain'", TextView.class);
    target.statsSinceLastChargeList = ph.b(source, R.id.stats_since_last_charge_list, "field 'statsSinceLastChargeList'", RecyclerView.class);
    target.estimatedPowerUseList = ph.b(source, R.id.estimated_power_use_list, "field 'estimatedPowerUseList'", RecyclerView.class);
    // The three dividers use ph.a without a class argument, unlike the other fields, which pass a
    // view class to ph.b.
    target.dividerEstimatedPowerUse = ph.a(source, R.id.divider_estimated_power_use, "field 'dividerEstimatedPowerUse'");
    target.dividerStatsSinceLastCharge = ph.a(source, R.id.divider_stats_since_last_charge, "field 'dividerStatsSinceLastCharge'");
    target.dividerDumpsysPermissionHelp = ph.a(source, R.id.divider_dumpsys_permission_help, "field 'dividerDumpsysPermissionHelp'");
    target.dumpsysPermissionHelp = ph.b(source, R.id.dumpsys_permission_help, "field 'dumpsysPermissionHelp'", TextView.class);
  }

  @Override
  public void unbind() {
    BatteryMonitor target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These lines mirror the constructor one for one; a field bound there but not nulled here
    // stays referenced by the target after unbind.
    target.container = null;
    target.serviceOff = null;
    target.screenOnHeader = null;
    target.screenOffHeader = null;
    target.statsSinceLastChargeHeader = null;
    target.estimatedPowerUseHeader = null;
    target.stats = null;
    target.screenOnTime = null;
    target.screenOnUsage = null;
    target.screenOnDrain = null;
    target.screenOffTime = null;
    target.screenOffUsage = null;
    target.screenOffDeepSleep = null;
    target.screenOffIdleAwake = null;
    target.screenOffDrain = null;
    target.statsSinceLastChargeList = null;
    target.estimatedPowerUseList = null;
    target.dividerEstimatedPowerUse = null;
    target.dividerStatsSinceLastCharge = null;
    target.dividerDumpsysPermissionHelp = null;
    target.dumpsysPermissionHelp = null;
  }
}
