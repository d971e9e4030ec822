/*
 * Holds one row of the per-app parameter list and routes a tap on it to the right editor. The
 * adapter sets parameter on each bind, and onItemClick reads its path to choose one of three
 * editors: a TunablesList picker of CPU frequencies, governors or GPU frequencies, the
 * InputBoostFreqHMP screen, or free-text entry in SetNewValue. Every activity is started through
 * the adapter's profile fragment.
 */
package com.cynetor.kernel.fragments;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.PerAppProfilesAbstract;
import com.cynetor.kernel.activities.InputBoostFreqHMP;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.CpuCluster;
import com.cynetor.kernel.utils.CpuUtils;
import com.cynetor.kernel.utils.FrequencyUtils;

import java.util.Locale;

public class NewPerAppProfile$ParamsAdapter$ViewHolder extends RecyclerView.ViewHolder {
            final NewPerAppProfile$ParamsAdapter adapter;

            /**
             * Assigned by NewPerAppProfile$ParamsAdapter.onBindViewHolder before the row is shown;
             * onItemClick reads it, so it must be set before a click is handled.
             */
            PerAppProfilesAbstract.Parameter parameter;

            @Bind(android.R.id.title)
            protected TextView title;

            @Bind(android.R.id.summary)
            protected TextView summary;

            public NewPerAppProfile$ParamsAdapter$ViewHolder(NewPerAppProfile$ParamsAdapter adapter, View itemView) {
                super(itemView);
                this.adapter = adapter;
                // Binding in the constructor fills title and summary, which onBindViewHolder
                // writes to right after creation.
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.parent)
            protected void onItemClick(View v) {
                Intent intent = new Intent(v.getContext(), NewPerAppProfile$TunablesList.class);
                intent.putExtra("parameter", parameter);
                // The CPU index defaults to the low cluster. When the device is initialized and
                // the path contains cpu4, the high cluster's CPU is used instead, so both the path
                // comparison below and the frequency list come from that CPU.
                int cpu = CpuCluster.getLowClusterCpu();
                if (App.device.isInitialized() && this.parameter.path.contains("cpu4"))
                    cpu = CpuCluster.getHighClusterCpu();
                if (parameter.path.equals(String.format(Locale.US,
                        "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq",
                        cpu))
                        || parameter.path.equals(String.format(Locale.US,
                        "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_min_freq",
                        cpu))
                        || parameter.path.equals(
                        "/sys/devices/system/cpu/cpufreq/interactive/input_boost_freq")
                        || parameter.path.equals(
                        "/sys/devices/system/cpu/cpufreq/conservative/input_boost_freq")) {
                    // The chosen CPU's frequencies, passed through CpuUtils.toMhzList, become the
                    // choices TunablesList offers.
                    intent.putExtra("tunables", CpuUtils.toMhzList(CpuUtils.getFrequencies(cpu)));
                } else if (parameter.path.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor")) {
                    // The governor path is matched only for cpu0; its choices are the device's
                    // cached tunables.
                    intent.putExtra("tunables", App.device.getCachedTunables());
                } else if (parameter.path.equals("/sys/class/devfreq/fdb00000.qcom,kgsl-3d0/max_freq")
                        || parameter.path.equals("/sys/class/kgsl/kgsl-3d0/max_gpuclk")) {
                    intent.putExtra("tunables", FrequencyUtils.formatMhzList(
                            FrequencyUtils.gpuFrequencies()));
                } else if (parameter.path.equals("/sys/module/cpu_boost/parameters/input_boost_freq")) {
                    // The cpu_boost input_boost_freq value gets its own screen, given the current
                    // value and the whole parameter; the return skips the shared startActivity at
                    // the end.
                    Intent i = new Intent(v.getContext(), InputBoostFreqHMP.class);
                    i.putExtra("tunables", parameter.value);
                    i.putExtra("fileTunable", parameter);
                    adapter.profile.startActivity(i);
                    return;
                } else {
                    // Any other path gets a free-text dialog; the early return keeps intent, which
                    // was built for TunablesList, from also being started.
                    Intent i = new Intent(v.getContext(), NewPerAppProfile$SetNewValue.class);
                    i.putExtra("parameter", parameter);
                    adapter.profile.startActivity(i);
                    return;
                }
                adapter.profile.startActivity(intent);
            }
        }
