/*
 * Supplies the CPU tunable rows of CpuManager's list from a list of FileTunable objects. getView
 * inflates or recycles a row, fills it using the manager's summary and visibility rules, and
 * starts background reads for the frequency-limit paths. Those threads are tracked in
 * runningThreads until clear() interrupts them. onTunableChanged swaps in an updated tunable and
 * redraws. The list given to the constructor is the one ArrayAdapter displays, so writes to
 * tunables change the rows directly.
 */
package com.cynetor.kernel.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.model.TunableHolder;
import com.cynetor.kernel.utils.CpuCluster;
import com.cynetor.kernel.utils.FileTunable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CpuManager$ItemsAdapter extends ArrayAdapter {
  final CpuManager manager;
  private View.OnClickListener clickListener = new ItemClickListener(this);
  private LayoutInflater inflater;
  private List tunables;
  private int layoutResId;
  /**
   * Threads started by row holders; package-visible because holders add to it, and null after
   * clear().
   */
  List runningThreads;

  public void clear() {
    if (App.pluginManager.d(this)) {
      App.pluginManager.b(this);
    }
    // Each read thread is asked to stop; the list is then emptied and dropped, so no holder may
    // start another read on this adapter afterwards.
    for (int i = 0; i < runningThreads.size(); ++i) {
      ((Thread)runningThreads.get(i)).interrupt();
    }
    runningThreads.clear();
    runningThreads = null;
    // super.clear() empties the shared list, so tunables is empty too.
    super.clear();
  }

  public CpuManager$ItemsAdapter(CpuManager manager1, Context context, int resource, List objects) {
    super(context, resource, objects);
    this.manager = manager1;
    this.inflater = LayoutInflater.from((Context)context);
    this.layoutResId = resource;
    this.tunables = objects;
    this.runningThreads = new ArrayList();
    App.pluginManager.a(this);
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    CpuManager$ItemsAdapter$ViewHolder holder;
    FileTunable tunable = (FileTunable)this.tunables.get(position);
    if (convertView == null) {
      convertView = this.inflater.inflate(this.layoutResId, parent, false);
      holder = new CpuManager$ItemsAdapter$ViewHolder(this, convertView);
      // Only the cpu0 and high-cluster scaling_max_freq and scaling_min_freq rows start a read,
      // and only when the row is first inflated; a recycled row reuses its holder without a new
      // read. If getHighClusterCpu() returns 4, the last two checks compare against the cpu4
      // paths.
      if ((tunable.path.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq")) || (tunable.path.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_min_freq")) || (tunable.path.equals(String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_max_freq", new Object[]{Integer.valueOf(CpuCluster.getHighClusterCpu())}))) || (tunable.path.equals(String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_min_freq", new Object[]{Integer.valueOf(CpuCluster.getHighClusterCpu())})))) {
        holder.loadSummaryAsync(tunable);
      }
      convertView.setTag(holder);
    } else {
      holder = (CpuManager$ItemsAdapter$ViewHolder)convertView.getTag();
    }
    // Every field is rewritten on each call because a recycled holder still shows its previous
    // row.
    holder.title.setText(tunable.defaultValue);
    holder.summary.setText(this.manager.getSummary(tunable));
    holder.summary.setVisibility(this.manager.getSummaryVisibility(tunable.path));
    // Tags carry the row's path or tunable because the one clickListener instance is shared by all
    // rows.
    holder.info.setTag(tunable.path);
    holder.setOnBoot.setTag(tunable);
    holder.setOnBoot.setVisibility(this.manager.getOnBootVisibility(tunable.path));
    holder.setOnBoot.setChecked(tunable.hasSavedValue());
    holder.clickableView.setTag(tunable);
    holder.clickableView.setOnClickListener(this.clickListener);
    return convertView;
  }

  @b.a.a.c_2
  public void onTunableChanged(TunableHolder tunableHolder) {
    for (int i = 0; i < this.tunables.size(); i++) {
      // Rows are matched by defaultValue and only the first match is replaced; with no match the
      // list is unchanged, though the view still refreshes.
      if (((FileTunable)this.tunables.get(i)).defaultValue.equals(tunableHolder.tunable.defaultValue)) {
        this.tunables.set(i, tunableHolder.tunable);
        break;
      }
    }
    this.notifyDataSetChanged();
  }
}
