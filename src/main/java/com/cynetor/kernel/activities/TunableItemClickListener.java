/*
 * Opens an editor screen for the tapped tunable row, chosen by the file path of the FileTunable
 * stored on the row. CPU frequency paths open ListTunables with the cluster's frequencies in MHz.
 * GPU governor and frequency paths open it with the available governors or the GPU frequencies.
 * The cpu_boost input_boost_freq path opens InputBoostFreqHMP with the current value on an
 * initialized device and ListTunables otherwise. Every other path opens SetNewValueDialog.
 */
package com.cynetor.kernel.activities;

import android.content.Intent;
import android.view.View;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.CpuCluster;
import com.cynetor.kernel.utils.CpuUtils;
import com.cynetor.kernel.utils.FrequencyUtils;
import com.cynetor.kernel.utils.FileTunable;

import java.util.Locale;

class TunableItemClickListener implements View.OnClickListener {

    final SocTunablesAbstractActivity$ItemsAdapter adapter;

    TunableItemClickListener(SocTunablesAbstractActivity$ItemsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The row view's tag holds its ViewHolder, and the holder's title tag holds the
        // FileTunable being edited.
        SocTunablesAbstractActivity$ItemsAdapter$ViewHolder holder =
                (SocTunablesAbstractActivity$ItemsAdapter$ViewHolder) v.getTag();
        final FileTunable item = (FileTunable) holder.title.getTag();
        // A path naming cpu4 selects the high cluster's CPU only on an initialized device. That
        // CPU decides both which hispeed_freq path matches below and which frequency table is
        // listed.
        int cpu = CpuCluster.getLowClusterCpu();
        if (App.device.isInitialized() && item.path.contains("cpu4")) {
            cpu = CpuCluster.getHighClusterCpu();
        }

        Intent i;
        // The cpu_boost input_boost_freq path is left out of this list because a separate branch
        // below handles it.
        if (item.path.equals(String.format(Locale.US,
                "/sys/devices/system/cpu/cpu%d/cpufreq/interactive/hispeed_freq",
                cpu))
                || item.path.equals(
                "/sys/devices/system/cpu/cpufreq/interactive/hispeed_freq")
                || item.path.equals(
                "/sys/devices/system/cpu/cpufreq/interactive/sync_freq")
                || item.path.equals("/sys/devices/system/cpu/cpufreq/interactive" +
                "/input_boost_freq")
                || item.path.equals("/sys/devices/system/cpu/cpufreq/interactive" +
                "/screen_off_maxfreq")
                || item.path.equals("/sys/module/cpu_boost/parameters/sync_threshold")
                || item.path.equals("/sys/devices/system/cpu/cpufreq/conservative" +
                "/input_boost_freq")
                || item.path.equals("/sys/class/misc/mako_hotplug_control" +
                "/cpufreq_unplug_limit")) {
            i = new Intent(v.getContext(), SocTunablesAbstractActivity$ListTunables.class);
            i.putExtra("tunables", CpuUtils.toMhzList(CpuUtils.getFrequencies(cpu)));
        } else if (item.path.equals("/sys/class/devfreq/fdb00000.qcom,kgsl-3d0/governor")) {
            i = new Intent(v.getContext(), SocTunablesAbstractActivity$ListTunables.class);
            i.putExtra("tunables", FrequencyUtils.availableGovernors());
        } else if (item.path.equals("/sys/class/devfreq/fdb00000.qcom,kgsl-3d0/max_freq") ||
                item.path.equals("/sys/class/devfreq/fdb00000.qcom,kgsl-3d0/min_freq") ||
                item.path.equals("/sys/class/kgsl/kgsl-3d0/max_gpuclk")) {
            i = new Intent(v.getContext(), SocTunablesAbstractActivity$ListTunables.class);
            i.putExtra("tunables", FrequencyUtils.formatMhzList(FrequencyUtils.gpuFrequencies()));
        } else if (item.path.equals("/sys/module/cpu_boost/parameters/input_boost_freq")) {
            if (App.device.isInitialized()) {
                i = new Intent(v.getContext(), InputBoostFreqHMP.class);
                // InputBoostFreqHMP receives the tunable's current value as the tunables extra
                // instead of a frequency list.
                i.putExtra("tunables", item.currentValue);
            } else {
                i = new Intent(v.getContext(), SocTunablesAbstractActivity$ListTunables.class);
                i.putExtra("tunables", CpuUtils.toMhzList(CpuUtils.getFrequencies(cpu)));
            }
        } else {
            i = new Intent(v.getContext(), SetNewValueDialog.class);
        }
        // This extra is added after every branch, so each target screen receives the tunable it
        // edits.
        i.putExtra("fileTunable", item);
        adapter.activity.startActivity(i);
    }
}
