/*
 * Binds the single cpus container to CpuFreqStatsFragment.cpuLayout and sets it back to null in
 * unbind, which throws IllegalStateException if called a second time.
 */
package com.cynetor.kernel.system_health;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynetor.kernel.R;

public class CpuFreqStatsFragment_ViewBinding implements Unbinder {
  private CpuFreqStatsFragment target;

  public CpuFreqStatsFragment_ViewBinding(CpuFreqStatsFragment target, View source) {
    this.target = target;

    target.cpuLayout = Utils.b(source, R.id.cpus, "field 'cpuLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    CpuFreqStatsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpuLayout = null;
  }
}
