/*
 * Binds the PerAppProfiles fragment's coordinator layout, TabLayout and ViewPager2 from the source
 * view into its fields, and clears them in unbind. There are no listeners, so unbind only nulls
 * the three fields after checking it has not already run.
 */
package com.cynetor.kernel.fragments;

import internal.ButterKnifeUtils;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.cynetor.kernel.R;
import com.google.android.material.tabs.TabLayout;

public class PerAppProfiles_ViewBinding implements Unbinder {
  public PerAppProfiles target;

  public PerAppProfiles_ViewBinding(PerAppProfiles target, View source) {
    this.target = target;

    target.coordinatorLayout = ButterKnifeUtils.findViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", ViewGroup.class);
    target.tabLayout = ButterKnifeUtils.findViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = ButterKnifeUtils.findViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    PerAppProfiles target = this.target;
    // Throws on a second unbind, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
