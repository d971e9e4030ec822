/*
 * Wires NavigationDrawerFragment's twelve drawer items: each required view is stored in a fragment
 * field and gets its own debounced listener class, every one holding the same fragment. Eight
 * items go to onClick, system monitor to onSystemMonitorClick, and settings, support and feedback
 * to onSecondaryClick, so the handler, not the listener, tells items apart by the view it
 * receives. unbind only undoes the field assignments.
 */
package com.cynetor.kernel.drawer;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cynetor.kernel.R;

public class NavigationDrawerFragment$$ViewBinder<T extends com.cynetor.kernel.drawer.NavigationDrawerFragment> implements ViewBinder<T> {
  /**
   * Every id is required; a missing view makes bind fail with the quoted field and method text,
   * which names the handler each listener serves.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // view is reused for each lookup; each field is set before its listener is attached.
    view = finder.findRequiredView(source, R.id.fk_updater, "field 'tvFkUpdater' and method 'onClick'");
    // Views are stored as returned, with no castView, so these fields are declared as plain View
    // and need no widget type.
    target.tvFkUpdater = view;
    // The listener gets the fragment, not the view; the tapped view arrives through doClick at
    // click time.
    view.setOnClickListener(
      new FkUpdaterClickListener(target));
    // Each listener class is tied to its item only by being attached here.
    view = finder.findRequiredView(source, R.id.backup_restore, "field 'tvBackupRestore' and method 'onClick'");
    target.tvBackupRestore = view;
    view.setOnClickListener(
      new BackupRestoreClickListener(target));
    view = finder.findRequiredView(source, R.id.cpu_manager, "field 'tvCpuManager' and method 'onClick'");
    target.tvCpuManager = view;
    // setOnClickListener replaces any listener the view already had, so one set on these ids
    // before bind is lost.
    view.setOnClickListener(
      new CpuManagerClickListener(target));
    view = finder.findRequiredView(source, R.id.kernel_settings, "field 'tvKernelSettings' and method 'onClick'");
    target.tvKernelSettings = view;
    view.setOnClickListener(
      new KernelSettingsClickListener(target));
    // Blocks are independent, but if a lookup throws, the items bound before it keep their fields
    // and listeners while the rest stay unset.
    view = finder.findRequiredView(source, R.id.file_manager, "field 'tvFileManager' and method 'onClick'");
    target.tvFileManager = view;
    view.setOnClickListener(
      new FileManagerClickListener(target));
    view = finder.findRequiredView(source, R.id.color_control, "field 'tvColorControl' and method 'onClick'");
    target.tvColorControl = view;
    view.setOnClickListener(
      new ColorControlClickListener(target));
    view = finder.findRequiredView(source, R.id.performance_profiles, "field 'tvPerformanceProfiles' and method 'onClick'");
    target.tvPerformanceProfiles = view;
    view.setOnClickListener(
      new PerformanceProfilesClickListener(target));
    view = finder.findRequiredView(source, R.id.per_app_modes, "field 'tvPerAppModes' and method 'onClick'");
    target.tvPerAppModes = view;
    view.setOnClickListener(
      new PerAppModesClickListener(target));
    // System monitor clicks go to onSystemMonitorClick, which selects without restyling any item.
    view = finder.findRequiredView(source, R.id.system_monitor, "field 'tvSystemMonitor' and method 'onSystemMonitorClick'");
    target.tvSystemMonitor = view;
    view.setOnClickListener(
      new SystemMonitorClickListener(target));
    // Settings, support and feedback go to onSecondaryClick, which tells them apart by comparing
    // with these fields, so the fields must be set before any click.
    view = finder.findRequiredView(source, R.id.settings, "field 'tvSettings' and method 'onSecondaryClick'");
    target.tvSettings = view;
    view.setOnClickListener(
      new SettingsClickListener(target));
    view = finder.findRequiredView(source, R.id.support, "field 'tvSupport' and method 'onSecondaryClick'");
    target.tvSupport = view;
    view.setOnClickListener(
      new SupportClickListener(target));
    view = finder.findRequiredView(source, R.id.feedback, "field 'tvFeedback' and method 'onSecondaryClick'");
    target.tvFeedback = view;
    view.setOnClickListener(
      new FeedbackClickListener(target));
  }

  /**
   * Only the fields are cleared; the listeners stay on the views and the fragment's static map
   * keeps its entries.
   */
  @Override public void unbind(T target) {
    // A tap after unbind still reaches the fragment's handler, with these fields then null.
    target.tvFkUpdater = null;
    target.tvBackupRestore = null;
    target.tvCpuManager = null;
    target.tvKernelSettings = null;
    target.tvFileManager = null;
    target.tvColorControl = null;
    target.tvPerformanceProfiles = null;
    target.tvPerAppModes = null;
    target.tvSystemMonitor = null;
    target.tvSettings = null;
    target.tvSupport = null;
    target.tvFeedback = null;
  }
}
