/*
 * Connects a SystemHealth instance to its inflated layout: the constructor looks up each bound
 * view by id, wires the header click listeners and resolves the two colors, and unbind reverses
 * this. It implements Unbinder, and the instance that ButterKnife.bind returns is what
 * SystemHealth stores and later unbinds. Header views are held in fields of their own so that
 * unbind can still detach their listeners after the target's fields are cleared.
 */
package com.cynetor.kernel.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynetor.kernel.R;

public class SystemHealth_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to reject a second call.
   */
  private SystemHealth target;

  /**
   * Kept apart from the target's fields because unbind nulls those before it detaches these
   * listeners.
   */
  private View batteryMonitorHeaderView;

  private View cpusHeaderView;

  private View cpufreqsHeaderView;

  private View gpuHeaderView;

  private View ramHeaderView;

  private View zramHeaderView;

  private View diskIoHeaderView;

  private View ddrHeaderView;

  public SystemHealth_ViewBinding(final SystemHealth target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout lacking any of these ids cannot bind.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    // view is reused for each header in turn: looked up, cast into the target field, remembered
    // for unbind, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.battery_monitor_header, "field 'batteryMonitorHeader' and method 'onCpusHeaderClick'");
    target.batteryMonitorHeader = Utils.castView(view, R.id.battery_monitor_header, "field 'batteryMonitorHeader'", ViewGroup.class);
    batteryMonitorHeaderView = view;
    // The anonymous listener captures target, so each header keeps the fragment reachable until
    // unbind detaches it; DebouncingOnClickListener filters rapid repeat clicks before doClick,
    // and all eight headers route to onCpusHeaderClick, which picks the section from the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCpusHeaderClick(p0);
      }
    });
    target.batteryMonitor = Utils.findRequiredViewAsType(source, R.id.battery_monitor, "field 'batteryMonitor'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.cpus_header, "field 'cpusHeader' and method 'onCpusHeaderClick'");
    target.cpusHeader = Utils.castView(view, R.id.cpus_header, "field 'cpusHeader'", ViewGroup.class);
    cpusHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCpusHeaderClick(p0);
      }
    });
    target.cpus = Utils.findRequiredViewAsType(source, R.id.cpus, "field 'cpus'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.cpufreqs_header, "field 'cpufreqsHeader' and method 'onCpusHeaderClick'");
    target.cpufreqsHeader = Utils.castView(view, R.id.cpufreqs_header, "field 'cpufreqsHeader'", ViewGroup.class);
    cpufreqsHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCpusHeaderClick(p0);
      }
    });
    target.cpufreqs = Utils.findRequiredViewAsType(source, R.id.cpufreqs, "field 'cpufreqs'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.gpu_header, "field 'gpuHeader' and method 'onCpusHeaderClick'");
    target.gpuHeader = Utils.castView(view, R.id.gpu_header, "field 'gpuHeader'", ViewGroup.class);
    gpuHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCpusHeaderClick(p0);
      }
    });
    target.gpu = Utils.findRequiredViewAsType(source, R.id.gpu, "field 'gpu'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.ram_header, "field 'ramHeader' and method 'onCpusHeaderClick'");
    target.ramHeader = Utils.castView(view, R.id.ram_header, "field 'ramHeader'", ViewGroup.class);
    ramHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCpusHeaderClick(p0);
      }
    });
    target.ram = Utils.findRequiredViewAsType(source, R.id.ram, "field 'ram'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.zram_header, "field 'zramHeader' and method 'onCpusHeaderClick'");
    target.zramHeader = Utils.castView(view, R.id.zram_header, "field 'zramHeader'", ViewGroup.class);
    zramHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCpusHeaderClick(p0);
      }
    });
    target.zram = Utils.findRequiredViewAsType(source, R.id.zram, "field 'zram'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.disk_io_header, "field 'diskIoHeader' and method 'onCpusHeaderClick'");
    target.diskIoHeader = Utils.castView(view, R.id.disk_io_header, "field 'diskIoHeader'", ViewGroup.class);
    diskIoHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCpusHeaderClick(p0);
      }
    });
    target.diskIo = Utils.findRequiredViewAsType(source, R.id.disk_io, "field 'diskIo'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.ddr_header, "field 'ddrHeader' and method 'onCpusHeaderClick'");
    target.ddrHeader = Utils.castView(view, R.id.ddr_header, "field 'ddrHeader'", ViewGroup.class);
    ddrHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCpusHeaderClick(p0);
      }
    });
    target.ddr = Utils.findRequiredViewAsType(source, R.id.ddr, "field 'ddr'", ViewGroup.class);
    // Colors are resolved once from the source view's context; a later resource change reaches
    // these ints only through a new bind.
    Context context = source.getContext();
    target.colorPrimaryDark = ContextCompat.getColor(context, R.color.md_grey_900);
    target.colorDarkTeal = ContextCompat.getColor(context, R.color.teal_900);
  }

  @Override
  public void unbind() {
    SystemHealth target = this.target;
    // Reading and clearing target before anything else makes a second call fail at once instead of
    // touching fields already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references releases the view tree from the fragment; any later use of the
    // fields in SystemHealth throws NullPointerException.
    target.scrollView = null;
    target.container = null;
    target.batteryMonitorHeader = null;
    target.batteryMonitor = null;
    target.cpusHeader = null;
    target.cpus = null;
    target.cpufreqsHeader = null;
    target.cpufreqs = null;
    target.gpuHeader = null;
    target.gpu = null;
    target.ramHeader = null;
    target.ram = null;
    target.zramHeader = null;
    target.zram = null;
    target.diskIoHeader = null;
    target.diskIo = null;
    target.ddrHeader = null;
    target.ddr = null;

    // Clearing each listener frees the fragment reference it captured, which is why the saved
    // header views are needed once the target's copies are null.
    batteryMonitorHeaderView.setOnClickListener(null);
    batteryMonitorHeaderView = null;
    cpusHeaderView.setOnClickListener(null);
    cpusHeaderView = null;
    cpufreqsHeaderView.setOnClickListener(null);
    cpufreqsHeaderView = null;
    gpuHeaderView.setOnClickListener(null);
    gpuHeaderView = null;
    ramHeaderView.setOnClickListener(null);
    ramHeaderView = null;
    zramHeaderView.setOnClickListener(null);
    zramHeaderView = null;
    diskIoHeaderView.setOnClickListener(null);
    diskIoHeaderView = null;
    ddrHeaderView.setOnClickListener(null);
    ddrHeaderView = null;
  }
}
