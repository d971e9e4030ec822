/*
 * Connects the dashboard's views to a Dashboard target and later releases them. The constructor
 * stores in thirty target fields what ph returns for their ids under source, then gives six views
 * click handlers that call six different target methods. Those six views are kept only in the
 * binding's own fields, which unbind uses to remove the handlers after nulling the target's
 * fields; unbind works once per binding.
 */
package com.cynetor.kernel.fragments;

import a.oh;
import a.ph;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cynetor.kernel.R;

public class Dashboard_ViewBinding implements Unbinder {
  public Dashboard target;

  /**
   * Views that received a click handler; none is stored on the target, so these are the only
   * references unbind can use to detach them.
   */
  public View viewYesThanks;

  public View viewNoThanks;

  public View viewCpusContainer;

  public View viewGpusContainer;

  public View viewMemoryContainer;

  public View viewBatteryMonitor;

  /**
   * target must be non-null, and every handler captures it, so a handler left attached after
   * unbind would still reach the target.
   */
  public Dashboard_ViewBinding(final Dashboard target, View source) {
    this.target = target;

    View view;
    target.nestedScrollView = ph.b(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.cpus = ph.b(source, R.id.cpus, "field 'cpus'", RecyclerView.class);
    // Field names do not always match ids: cpuLoad uses R.id.load, cpuGovernor R.id.governor and
    // loadAvg R.id.loadavg, so search by id when the layout changes.
    target.cpuLoad = ph.b(source, R.id.load, "field 'cpuLoad'", TextView.class);
    target.cluster1MaxFreq = ph.b(source, R.id.cluster1_max_freq, "field 'cluster1MaxFreq'", TextView.class);
    target.cluster2MaxFreq = ph.b(source, R.id.cluster2_max_freq, "field 'cluster2MaxFreq'", TextView.class);
    target.cluster3MaxFreq = ph.b(source, R.id.cluster3_max_freq, "field 'cluster3MaxFreq'", TextView.class);
    target.cpuGovernor = ph.b(source, R.id.governor, "field 'cpuGovernor'", TextView.class);
    target.gpuCurFreq = ph.b(source, R.id.gpu_cur_freq, "field 'gpuCurFreq'", TextView.class);
    target.gpuLoad = ph.b(source, R.id.gpu_load, "field 'gpuLoad'", TextView.class);
    target.gpuMaxFreq = ph.b(source, R.id.gpu_max_freq, "field 'gpuMaxFreq'", TextView.class);
    target.uptime = ph.b(source, R.id.uptime, "field 'uptime'", TextView.class);
    target.deepSleep = ph.b(source, R.id.deep_sleep, "field 'deepSleep'", TextView.class);
    target.totalMemory = ph.b(source, R.id.total_memory, "field 'totalMemory'", TextView.class);
    target.usedMemory = ph.b(source, R.id.used_memory, "field 'usedMemory'", TextView.class);
    target.freeMemory = ph.b(source, R.id.free_memory, "field 'freeMemory'", TextView.class);
    target.batteryPercentage = ph.b(source, R.id.battery_percentage, "field 'batteryPercentage'", TextView.class);
    target.batteryStatus = ph.b(source, R.id.battery_status, "field 'batteryStatus'", TextView.class);
    target.batteryTemp = ph.b(source, R.id.battery_temp, "field 'batteryTemp'", TextView.class);
    target.kernel = ph.b(source, R.id.kernel, "field 'kernel'", TextView.class);
    target.entropy = ph.b(source, R.id.entropy, "field 'entropy'", TextView.class);
    target.gpuModel = ph.b(source, R.id.gpu_model, "field 'gpuModel'", TextView.class);
    target.batteryCapacity = ph.b(source, R.id.battery_capacity, "field 'batteryCapacity'", TextView.class);
    target.loadAvg = ph.b(source, R.id.loadavg, "field 'loadAvg'", TextView.class);
    target.timeRemaining = ph.b(source, R.id.time_remaining, "field 'timeRemaining'", TextView.class);
    // gpuContainer is typed as a ViewGroup, while the GPU values around it are TextViews.
    target.gpuContainer = ph.b(source, R.id.gpu_container, "field 'gpuContainer'", ViewGroup.class);
    target.cpu = ph.b(source, R.id.cpu, "field 'cpu'", TextView.class);
    target.gpu = ph.b(source, R.id.gpu, "field 'gpu'", TextView.class);
    target.memory = ph.b(source, R.id.memory, "field 'memory'", TextView.class);
    target.battery = ph.b(source, R.id.battery, "field 'battery'", TextView.class);
    target.system = ph.b(source, R.id.system, "field 'system'", TextView.class);
    // The yes and no thanks buttons and the four container views each get their own handler.
    view = ph.a(source, R.id.yesthanks, "method 'onYesThanks'");
    viewYesThanks = view;
    view.setOnClickListener(new oh() {
      @Override
      public void a(View clicked) {
        // onYesThanks and onBatteryMonitorClick receive the clicked view; the other four methods
        // take no argument, so for them the clicked view is dropped.
        target.onYesThanks(clicked);
      }
    });
    view = ph.a(source, R.id.nothanks, "method 'onNoThanks'");
    viewNoThanks = view;
    view.setOnClickListener(new oh() {
      @Override
      public void a(View clicked) {
        target.onNoThanks();
      }
    });
    view = ph.a(source, R.id.cpus_container, "method 'onCpusContainer'");
    viewCpusContainer = view;
    view.setOnClickListener(new oh() {
      @Override
      public void a(View clicked) {
        target.onCpusContainer();
      }
    });
    view = ph.a(source, R.id.gpus_container, "method 'onGpusContainer'");
    viewGpusContainer = view;
    view.setOnClickListener(new oh() {
      @Override
      public void a(View clicked) {
        target.onGpusContainer();
      }
    });
    view = ph.a(source, R.id.memory_container, "method 'onMemoryContainer'");
    viewMemoryContainer = view;
    view.setOnClickListener(new oh() {
      @Override
      public void a(View clicked) {
        target.onMemoryContainer();
      }
    });
    view = ph.a(source, R.id.battery_monitor, "method 'onBatteryMonitorClick'");
    viewBatteryMonitor = view;
    view.setOnClickListener(new oh() {
      @Override
      public void a(View clicked) {
        target.onBatteryMonitorClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Dashboard target = this.target;
    // Clearing target first makes a repeated unbind throw before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Target fields are nulled before the handlers are removed; a field added to the constructor
    // needs a line here, or the target keeps its view after unbind.
    target.nestedScrollView = null;
    target.cpus = null;
    target.cpuLoad = null;
    target.cluster1MaxFreq = null;
    target.cluster2MaxFreq = null;
    target.cluster3MaxFreq = null;
    target.cpuGovernor = null;
    target.gpuCurFreq = null;
    target.gpuLoad = null;
    target.gpuMaxFreq = null;
    target.uptime = null;
    target.deepSleep = null;
    target.totalMemory = null;
    target.usedMemory = null;
    target.freeMemory = null;
    target.batteryPercentage = null;
    target.batteryStatus = null;
    target.batteryTemp = null;
    target.kernel = null;
    target.entropy = null;
    target.gpuModel = null;
    target.supporters = null;
    target.batteryCapacity = null;
    target.loadAvg = null;
    target.timeRemaining = null;
    target.gpuContainer = null;
    target.cpu = null;
    target.gpu = null;
    target.memory = null;
    target.battery = null;
    target.system = null;

    // Each stored view loses its handler and is then dropped, so the view no longer holds a
    // handler that refers to the target.
    viewYesThanks.setOnClickListener(null);
    viewYesThanks = null;
    viewNoThanks.setOnClickListener(null);
    viewNoThanks = null;
    viewCpusContainer.setOnClickListener(null);
    viewCpusContainer = null;
    viewGpusContainer.setOnClickListener(null);
    viewGpusContainer = null;
    viewMemoryContainer.setOnClickListener(null);
    viewMemoryContainer = null;
    viewBatteryMonitor.setOnClickListener(null);
    viewBatteryMonitor = null;
  }
}
