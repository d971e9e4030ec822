/*
 * Binds the TabLayout and ViewPager2 fields of a KernelSettings fragment by ID, with no listeners.
 * unbind nulls both once and throws on a repeat call.
 */
package com.cynetor.kernel.fragments;

import butterknife.internal.Utils;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.cynetor.kernel.R;
import com.google.android.material.tabs.TabLayout;

public class KernelSettings_ViewBinding implements Unbinder {
  public KernelSettings target;

  public KernelSettings_ViewBinding(KernelSettings target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    // Requires a ViewPager2, not the older ViewPager; a layout holding the other type fails here
    // with IllegalStateException.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    KernelSettings target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
