/*
 * Stores in a BatteryMonitorHost target what ph returns for the pager and tab layout ids under
 * source; no listeners are attached, so unbind only nulls these two fields.
 */
package com.cynetor.kernel.fragments;

import a.ph;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.cynetor.kernel.R;
import com.google.android.material.tabs.TabLayout;

public class BatteryMonitorHost_ViewBinding implements Unbinder {
  public BatteryMonitorHost target;

  public BatteryMonitorHost_ViewBinding(BatteryMonitorHost target, View source) {
    this.target = target;

    target.viewPager = ph.b(source, R.id.vp, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = ph.b(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    BatteryMonitorHost target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
