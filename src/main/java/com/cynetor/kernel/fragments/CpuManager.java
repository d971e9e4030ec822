/*
 * Shows the CPU tunables in a list. onCreateView binds the views, sets the toolbar as the action
 * bar and restarts a loader whose TunableLoader reads the ControlPaths paths. When the load
 * finishes, an ItemsAdapter is built over the result. The adapter calls back into getSummary,
 * getSummaryVisibility and getOnBootVisibility to decide each row's text and which widgets show.
 * onDestroyView clears the adapter, stopping its read threads, before unbinding the views.
 */
package com.cynetor.kernel.fragments;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.ToolbarFragment;
import com.cynetor.kernel.loaders.TunableLoader;
import com.cynetor.kernel.utils.ControlPaths;
import com.cynetor.kernel.utils.CpuCluster;
import com.cynetor.kernel.utils.CpuUtils;
import com.cynetor.kernel.utils.FileTunable;

import java.util.List;
import java.util.Locale;

/**
 * Fragment listing the CPU tunables. It passes itself as the callback in onCreateView, and the
 * three loader callbacks below receive the loader events.
 */
public class CpuManager extends ToolbarFragment implements
    LoaderManager.LoaderCallbacks {

  /**
   * Set by ButterKnife in onCreateView and nulled by unbind in onDestroyView, so it is null
   * whenever no view exists.
   */
  @Bind(android.R.id.list) protected ListView listView;

  @Bind(R.id.my_toolbar) protected Toolbar toolbar;

  private CpuManager$ItemsAdapter adapter;

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_cpu_manager,
        container, false);
    // Binding must come before setSupportActionBar, which needs the toolbar field.
    ButterKnife.bind(this, view);
    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    // restartLoader drops any existing loader under this id and builds a new one through
    // onCreateLoader, so each new view gets fresh data rather than an earlier result.
    getActivity().getSupportLoaderManager().restartLoader(4013, null, this);
    return view;
  }

  // Loader callback: creates the loader for the CPU tunables
  @Override
  public Loader onCreateLoader(int id,
                                  Bundle args) {
    // Reads the path set held by the ControlPaths singleton at the time the loader is created.
    return new TunableLoader(getActivity(),
      ControlPaths.getInstance().paths);
  }

  // Loader callback: the tunables have been loaded
  @Override
  public void onLoadFinished(Loader loader, Object data) {
    showTunables(loader, (List) data);
  }

  public void showTunables(Loader loader,
                           List list) {
    // A load can finish after onDestroyView has unbound the views; listView is then null and the
    // data is dropped.
    if (listView == null)
      return;
    adapter = new CpuManager$ItemsAdapter(this, getActivity(),
        R.layout.card_layout, list);
    listView.setAdapter(adapter);
  }

  // Loader callback: the loader has been reset
  @Override
  public void onLoaderReset(Loader loader) {
  }

  /**
   * Returns VISIBLE for the cpu0 scaling_max_freq, scaling_min_freq, cpuinfo_min_freq and
   * scaling_governor paths and for the high-cluster CPU's scaling_max_freq and scaling_min_freq,
   * and GONE for every other path. If getHighClusterCpu() returns 0, the two formatted paths equal
   * the cpu0 ones.
   */
  int getSummaryVisibility(String path) {
    if (!path.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq") && !path
        .equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_min_freq") && !path
        .equals("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq") && !path
        .equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor") && !path
        .equals(
            String.format(Locale.US,
                "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_max_freq",
                Integer.valueOf(CpuCluster.getHighClusterCpu()))) && !path
        .equals(String.format(Locale.US,
            "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_min_freq",
            Integer.valueOf(CpuCluster.getHighClusterCpu()))))
      return View.GONE;
    else
      return View.VISIBLE;
  }

  /**
   * Same path set as getSummaryVisibility plus cpu0 UV_mV_table, so that row shows its set-on-boot
   * toggle but no summary.
   */
  final int getOnBootVisibility(String path) {
    if (!path.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq") && !path
        .equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_min_freq") && !path
        .equals("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq") && !path
        .equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor") && !path
        .equals("/sys/devices/system/cpu/cpu0/cpufreq/UV_mV_table") && !path
        .equals(
            String.format(Locale.US,
                "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_max_freq",
                Integer.valueOf(CpuCluster.getHighClusterCpu()))) && !path
        .equals(String.format(Locale.US,
            "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_min_freq",
            Integer.valueOf(CpuCluster.getHighClusterCpu()))))
      return View.GONE;
    else
      return View.VISIBLE;
  }

  // Frequency tunables are shown converted, all others as read
  String getSummary(FileTunable tunable) {
    // Matches the paths of getSummaryVisibility except scaling_governor, so a governor name is
    // returned as read. For example, cpu4's scaling_max_freq is converted only when
    // getHighClusterCpu() returns 4.
    if (!tunable.path.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq") && !tunable.path
        .equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_min_freq") && !tunable.path
        .equals("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq") && !tunable.path
        .equals(
            String.format(Locale.US,
                "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_max_freq",
                Integer.valueOf(CpuCluster.getHighClusterCpu()))) && !tunable.path
        .equals(String.format(Locale.US,
            "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_min_freq",
            Integer.valueOf(CpuCluster.getHighClusterCpu()))))
      return tunable.currentValue;
    else
      return CpuUtils.toMhz(tunable.currentValue);
  }

  public CpuManager() {
  }

  @Override
  public void onResume() {
    super.onResume();
    // The title is set here rather than in onCreateView, so it is reapplied each time the fragment
    // resumes.
    toolbar.setTitle(R.string.cpu_manager_title);
  }

  @Override
  public void onDestroyView() {
    // Clearing interrupts the adapter's read threads and empties its list before the views are
    // unbound; the null check covers a view destroyed before any load finished.
    if (adapter != null) {
      adapter.clear();
      adapter = null;
    }
    ButterKnife.unbind(this);
    super.onDestroyView();
  }

}
