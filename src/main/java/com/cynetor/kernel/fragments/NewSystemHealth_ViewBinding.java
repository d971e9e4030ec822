/*
 * Fills NewSystemHealth's view, color and string fields from the inflated layout and its resources
 * when constructed. unbind clears only the three view fields, so the colors and strings stay set.
 * The target reference is cleared first, so a second unbind throws IllegalStateException.
 */
package com.cynetor.kernel.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynetor.kernel.R;
import com.google.android.material.tabs.TabLayout;

public class NewSystemHealth_ViewBinding implements Unbinder {
  private NewSystemHealth target;

  public NewSystemHealth_ViewBinding(NewSystemHealth target, View source) {
    this.target = target;

    // Each view is looked up by its layout id through Utils.b, together with a description of the
    // field it fills.
    target.coordinatorLayout = Utils.b(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.tabLayout = Utils.b(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.b(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // colorPrimaryDark is read from amber_700 and colorDarkTeal from teal_900, so the field names
    // do not describe the actual colors.
    target.colorPrimaryDark = ContextCompat.getColor(context, R.color.amber_700);
    target.colorDarkTeal = ContextCompat.getColor(context, R.color.teal_900);
    target.cpu = res.getString(R.string.cpu);
    target.cpuStats = res.getString(R.string.cpu_stats);
    target.gpu = res.getString(R.string.gpu);
    target.ram = res.getString(R.string.ram);
    target.cpubwDdr = res.getString(R.string.cpubw_ddr);
    // The zram field is read from R.string.zram_title, not from a resource named zram.
    target.zram = res.getString(R.string.zram_title);
    target.io = res.getString(R.string.io);
    target.top = res.getString(R.string.top);
  }

  @Override
  public void unbind() {
    NewSystemHealth target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields makes any later unbind call fail fast.
    this.target = null;

    target.coordinatorLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
