/*
 * Lists the device's per-app profile parameters and lets the user set values for a new profile or
 * edit an existing one. onCreateView loads the parameters, drops those whose sysfs file is missing
 * and attaches NewPerAppProfile$ParamsAdapter. When a profile_name argument is given, it also
 * fills in values from that profile's SharedPreferences. Row editors post changes back through
 * App.pluginManager. The host activity's floating button gets a SaveProfileClickListener, and
 * onProfileCreated handles the Placeholder posted after saving. The plugin-manager registrations
 * made in onCreateView are undone in onDestroyView.
 */
package com.cynetor.kernel.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.PerAppProfilesAbstract;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.model.Placeholder;
import com.cynetor.kernel.utils.CpuCluster;
import com.cynetor.kernel.utils.CpuUtils;
import com.cynetor.kernel.utils.FrequencyUtils;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NewPerAppProfile extends Fragment {

    private NewPerAppProfile$ParamsAdapter adapter;
    private FloatingActionButton fab;

    @Bind(R.id.recycler_view)
    protected RecyclerView recyclerView;

    /**
     * Shared with the adapter, which reads it by index; after onCreateView it holds only
     * parameters whose files exist.
     */
    List parameters;

    /**
     * Set true only by a non-null profile_name argument, with profileName naming the
     * SharedPreferences file to load.
     */
    boolean editingProfile = false;
    String profileName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_new_per_app_mode, container, false);
        ButterKnife.bind(this, v);

        // Registered so onProfileCreated can receive the Placeholder posted by SavePerAppProfile;
        // onDestroyView unregisters it.
        App.pluginManager.register(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            String name = bundle.getString("profile_name");

            if (name != null) {
                profileName = name;
                editingProfile = true;
            }
        }

        parameters = App.device.getPerAppProfilesInstance().getParameters();

        // Remove any unexisted files
        for(PerAppProfilesAbstract.Parameter p: new ArrayList<PerAppProfilesAbstract.Parameter>(parameters)) {
            // Iterating over a copy lets entries be removed from parameters without disturbing the
            // loop.
            if (!new File(p.path).exists()) {
                parameters.remove(p);
            }
        }
        recyclerView.setHasFixedSize(true);

        adapter = new NewPerAppProfile$ParamsAdapter(this);
        recyclerView.setAdapter(adapter);

        // The check keeps the same adapter instance from being registered twice.
        if (!App.pluginManager.isRegistered(adapter)) {
            App.pluginManager.register(adapter);
        }

        // Stored keys are sysfs paths. Each key updates the first parameter with the same path;
        // keys with no match, such as paths dropped above, are ignored. Values are cast to String,
        // matching the putString writes in SavePerAppProfile.
        if (editingProfile) {
            SharedPreferences prefs = App.context.getSharedPreferences(profileName,
                    Context.MODE_PRIVATE);
            Map<String, ?> items = prefs.getAll();

            for (Map.Entry<String, ?> e: items.entrySet()) {
                for(PerAppProfilesAbstract.Parameter p: (List<PerAppProfilesAbstract.Parameter>)parameters) {
                    if (e.getKey().equals(p.path)) {
                        p.setValue((String) e.getValue());
                        break;
                    }
                }
            }
        }

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The button lives in the host activity, not in this fragment's view, so it is looked up
        // once the activity exists; if the activity has none, no listener is set.
        fab = (FloatingActionButton) getActivity().findViewById(R.id.fab);
        if (fab != null) {
            fab.setOnClickListener(new SaveProfileClickListener(this));
        }
    }

    @b.a.a.c_2
    public void onProfileCreated(Placeholder placeholder) {
        Snackbar.make(getView(),
                App.getResString(R.string.profile_created_success),
                Snackbar.LENGTH_LONG).show();

        App.initPlugins();
    }

    // Formats a parameter's raw value for display
    String formatValue(PerAppProfilesAbstract.Parameter p) {
        // The stored value is returned unchanged unless the path matches a case below. CPU min and
        // max frequency paths are checked against both the high and the low cluster CPU, so either
        // cluster's files get CpuUtils.toMhz formatting.
        String value = p.value;
        if(p.path.equals(String.format(Locale.US,
                "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq",
                CpuCluster.getHighClusterCpu()))
                || p.path.equals(String.format(Locale.US,
                "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_min_freq",
                CpuCluster.getHighClusterCpu()))
                || p.path.equals(String.format(Locale.US,
                "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq",
                CpuCluster.getLowClusterCpu()))
                || p.path.equals(String.format(Locale.US,
                "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_min_freq",
                CpuCluster.getLowClusterCpu()))
                || p.path.equals(
                "/sys/devices/system/cpu/cpufreq/interactive/input_boost_freq")
                || p.path.equals(
                "/sys/devices/system/cpu/cpufreq/conservative/input_boost_freq")) {
            value = CpuUtils.toMhz(value);
        } else if (p.path.equals("/sys/class/devfreq/fdb00000.qcom,kgsl-3d0/max_freq")
                || p.path.equals("/sys/class/kgsl/kgsl-3d0/max_gpuclk")) {
            value = FrequencyUtils.formatMhz(value);
        } else if (p.path.equals("/sys/class/misc/mako_hotplug_control/load_threshold")) {
            // The load threshold gets a percent sign and the thermal threshold a degree-Celsius
            // suffix; neither number is otherwise changed.
            value += "%";
        } else if (p.path.equals("/sys/module/msm_thermal/parameters/temp_threshold")) {
            value += "ºC";
        } else if (p.path.equals("/sys/module/cpu_boost/parameters/input_boost_freq")) {
            // On an initialized device the cpu_boost value is shown as two lines, little and big
            // cluster, taken from getLowClusterIndex and getClusterIndex of the value. Otherwise,
            // a value containing "0:" uses the low-cluster entry, and any other value is converted
            // directly.
            if (App.device.isInitialized()) {
                String little = CpuUtils.toMhz(
                        String.valueOf(CpuCluster.getLowClusterIndex(value)));
                String big = CpuUtils.toMhz(
                        String.valueOf(CpuCluster.getClusterIndex(value)));
                value = String.valueOf(App.getResString(R.string.little_cluster)
                        + ": " + little) + "\n" + String.valueOf(App.getResString(R.string.big_cluster)
                        + ": " + big);
            } else {
                if (StringUtils.contains((CharSequence) value, (CharSequence) "0:")) {
                    value = CpuUtils.toMhz(
                            String.valueOf(CpuCluster.getLowClusterIndex(value)));
                } else {
                    value = CpuUtils.toMhz(value);
                }
            }
        }
        return value;
    }

    @Override
    public void onDestroyView() {
        // Undoes both plugin-manager registrations from onCreateView, so later posts do not reach
        // this fragment or its adapter after the view is gone.
        if (App.pluginManager.isRegistered(adapter)) {
            App.pluginManager.unregister(adapter);
        }

        ButterKnife.unbind(this);
        App.pluginManager.unregister(this);
        super.onDestroyView();
    }
}
