/*
 * Shows a profile's parameter items as title-and-summary rows and opens an editor dialog when a
 * row is tapped. The summary is the raw value formatted according to the item's sysfs path:
 * frequencies are formatted, GPU values go through FileValueUtils, and units are appended for
 * thresholds and durations. On a tap, the path decides the editor: a list dialog of allowed
 * choices for frequency, governor and GPU paths, ValuePickerDialog for the cpu_boost
 * input_boost_freq path, and ParamPickerDialog for everything else. Rows are diffed by title for
 * identity and by value for content.
 */
package com.cynetor.kernel.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.config.KernelConfig;
import com.cynetor.kernel.profiles.params.ParamItem;
import com.cynetor.kernel.profiles.params.dialogs.ParamListDialog;
import com.cynetor.kernel.profiles.params.dialogs.ParamPickerDialog;
import com.cynetor.kernel.utils.CpuUtils;
import com.cynetor.kernel.utils.FileValueUtils;
import com.cynetor.kernel.utils.TextFormat;

import java.util.ArrayList;
import java.util.Locale;

public class ParamsAdapter extends ListAdapter<ParamItem, ParamsAdapter.ViewHolder> {

    public ParamsAdapter() {
        super(new DiffUtil.ItemCallback<ParamItem>() {
            @Override
            public boolean areItemsTheSame(ParamItem param, ParamItem other) {
                // Items with equal titles count as the same row, so titles are expected to be
                // unique in one list; a new value under the same title rebinds that row instead of
                // replacing it.
                return param.title.equals(other.title);
            }

            @Override
            public boolean areContentsTheSame(ParamItem param, ParamItem other) {
                return param.value.equals(other.value);
            }
        });
    }

    /**
     * Paths are compared exactly, and any path not listed returns the value unchanged. The CPU
     * limit paths are built for both the first core and the first big core. If getFirstCpu gives 0
     * and getFirstBigCpu gives 4, both the cpu0 and the cpu4 cpuinfo_max_freq paths are shown as
     * frequencies.
     */
    private String formatSummary(ParamItem paramItem) {
        String finalString = paramItem.value;
        if (paramItem.path.equals(String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq",
                CpuUtils.getFirstBigCpu()))
                || paramItem.path.equals(String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_min_freq",
                CpuUtils.getFirstBigCpu()))
                || paramItem.path.equals(String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq",
                CpuUtils.getFirstCpu()))
                || paramItem.path.equals(String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_min_freq",
                CpuUtils.getFirstCpu()))
                || paramItem.path.equals("/sys/devices/system/cpu/cpufreq/interactive/input_boost_freq")
                || paramItem.path.equals("/sys/devices/system/cpu/cpufreq/conservative/input_boost_freq")) {
            finalString = TextFormat.formatFrequency(finalString);
        } else if (paramItem.path.equals(SysfsPaths.gpuPath)
                || paramItem.path.equals("/sys/class/kgsl/kgsl-3d0/max_gpuclk")) {
            finalString = FileValueUtils.formatValue(finalString);
        } else if (paramItem.path.equals("/sys/module/msm_thermal/parameters/temp_threshold")) {
            // Example: "70" becomes "70ºC".
            finalString = finalString + "ºC";
        } else if (paramItem.path.equals("/sys/class/misc/mako_hotplug_control/load_threshold")) {
            finalString = finalString + "%";
        } else if (paramItem.path.equals("/sys/module/cpu_boost/parameters/input_boost_freq")) {
            if (KernelConfig.getInstance().isHmpEnabled()) {
                // With HMP enabled, the single value becomes two labelled lines, little cluster
                // first and then big cluster, each built from the boost frequency CpuUtils
                // extracts for that cluster.
                String littleCluster = String.valueOf(App.context.getString(R.string.little_cluster) + ": "
                        + TextFormat.formatFrequency(String.valueOf(CpuUtils.getLittleBoostFreq(finalString))));
                String bigCluster = String.valueOf(App.context.getString(R.string.big_cluster) + ": "
                        + TextFormat.formatFrequency(String.valueOf(CpuUtils.getBigBoostFreq(finalString))));
                finalString = littleCluster
                        + "\n"
                        + bigCluster;
            } else if (org.apache.commons.lang3.c.b((CharSequence) finalString, (CharSequence) "0:")) {
                finalString = TextFormat.formatFrequency(String.valueOf(CpuUtils.getLittleBoostFreq(finalString)));
            } else {
                finalString = TextFormat.formatFrequency(finalString);
            }
        } else if (paramItem.path.equals("/sys/module/cpu_boost/parameters/input_boost_ms")
                || paramItem.path.equals("/sys/module/cpu_input_boost/parameters/input_boost_duration")) {
            // Both duration paths get a millisecond suffix on the raw number, so "40" becomes
            // "40ms".
            finalString = finalString + "ms";
        } else if (paramItem.path.equals("/sys/module/cpu_input_boost/parameters/input_boost_freq_lp")
                || paramItem.path.equals("/sys/module/cpu_input_boost/parameters/input_boost_freq_hp")) {
            finalString = TextFormat.formatFrequency(finalString);
        }

        return finalString;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.per_app_profile_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ParamItem paramItem = getItem(position);
        holder.title.setText(paramItem.title);
        holder.summary.setText(formatSummary(paramItem));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView
        protected TextView summary;
        @BindView
        protected TextView title;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        @OnClick
        protected void onItemClick(View v) {
            ParamItem param = getItem(g());
            int selectedValuePosition = g();
            ArrayList<String> items;
            // cpuIndex defaults to the first core. With HMP enabled, a path naming the first big
            // core switches to that core: with first big core 4 and a cpu4 cpuinfo_max_freq path,
            // the list shows core 4's frequencies.
            int cpuIndex = CpuUtils.getFirstCpu();
            if (KernelConfig.getInstance().isHmpEnabled()) {
                if (param.path.contains("cpu" + CpuUtils.getFirstBigCpu())) {
                    cpuIndex = CpuUtils.getFirstBigCpu();
                }
            }
            if (param.path.equals(String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq", cpuIndex))
                    || param.path.equals(String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_min_freq", cpuIndex))
                    || param.path.equals("/sys/devices/system/cpu/cpufreq/interactive/input_boost_freq")
                    || param.path.equals("/sys/devices/system/cpu/cpufreq/conservative/input_boost_freq")) {
                items = TextFormat.toFrequencyList(TextFormat.getFrequencies(cpuIndex));
            } else if (param.path.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor")) {
                items = KernelConfig.getInstance().getGovernorList();
            } else if (param.path.equals(SysfsPaths.gpuPath)
                    || param.path.equals("/sys/class/kgsl/kgsl-3d0/max_gpuclk")) {
                items = FileValueUtils.toFrequencyList(FileValueUtils.getGpuFrequencies());
            } else if (param.path.equals(SysfsPaths.gpuFreqPath)) {
                items = FileValueUtils.getGpuFrequencyList();
            } else if (param.path.equals("/sys/module/cpu_boost/parameters/input_boost_freq")) {
                // This path opens its own picker and returns early, so the list dialog at the end
                // is never built for it.
                CpuUtils.ValuePickerDialog inputBoostDialogFragment
                        = CpuUtils.ValuePickerDialog.newInstance(param,
                        g(),
                        param.value);
                // The row's context must be an AppCompatActivity, or this cast throws
                // ClassCastException; the same holds for the other dialog branches.
                inputBoostDialogFragment.a(((AppCompatActivity) v.getContext()).getSupportFragmentManager(), null);

                return;
            } else if (param.path.equals("/sys/module/cpu_input_boost/parameters/input_boost_freq_lp")) {
                items = TextFormat.toFrequencyList(KernelConfig.getInstance().getLittleFreqList());
            } else if (param.path.equals("/sys/module/cpu_input_boost/parameters/input_boost_freq_hp")) {
                items = TextFormat.toFrequencyList(KernelConfig.getInstance().getBigFreqList());
            } else {
                // Any path not matched above gets the generic picker and returns early, skipping
                // the list dialog below.
                ParamPickerDialog dialogFragment = ParamPickerDialog.newInstance(param, g());
                dialogFragment.a(((AppCompatActivity) v.getContext()).getSupportFragmentManager(), null);

                return;
            }

            // Only the branches that fill items reach this point, so items is always assigned
            // here.
            ParamListDialog listDialog = ParamListDialog.newInstance(param, selectedValuePosition, items);
            listDialog.a(((AppCompatActivity) v.getContext()).getSupportFragmentManager(), null);

        }
    }
}
