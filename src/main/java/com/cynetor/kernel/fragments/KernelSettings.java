/*
 * Shows kernel tunables in a list. Once the activity exists, a loader is started over the
 * registry's tunables. Each finished load stores the list and installs a fresh adapter that reads
 * it. Each row's value text comes from formatValue, which the adapter reaches through static
 * accessors. ButterKnife binds the toolbar and list view when the view is created and clears them
 * when it is destroyed, so a load that arrives without a view is dropped.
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
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.loaders.TunableLoader;
import com.cynetor.kernel.utils.TunableRegistry;
import com.cynetor.kernel.utils.VibratorUtils;

import java.util.List;

public class KernelSettings extends ToolbarFragment implements LoaderManager.LoaderCallbacks {

    @Bind(R.id.my_toolbar) protected Toolbar toolbar;
    @Bind(android.R.id.list) protected ListView listView;

    /**
     * Shared with the adapter, which reads entries from it and replaces them in place. It stays
     * null until the first load finishes.
     */
    List tunables;

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        showTunables(loader, (List) data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kernel_settings, container, false);
        ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The loader is requested from the activity's loader manager, so it is started only after
        // the activity exists; its callbacks come back to this fragment.
        super.onActivityCreated(savedInstanceState);
        // loader id
        getActivity().getSupportLoaderManager().initLoader(0xDEADBEEF, null, this);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Called only when no loader with the requested id exists yet; it receives the registry's
        // list of tunables.
        return new TunableLoader(getActivity(), TunableRegistry.getInstance().tunables);
    }

    public void showTunables(Loader loader, List tunables) {
        // The view may already be destroyed and unbound, leaving listView null. In that case the
        // result is neither stored nor shown.
        if (listView != null) {
            this.tunables = tunables;
            if (listView.getAdapter() != null && App.pluginManager.d(listView.getAdapter()))
                App.pluginManager.b(listView.getAdapter());
            // The list is stored before the adapter is set, so the adapter's first getCount
            // already sees the new entries.
            listView.setAdapter(new KernelSettings$ItemsAdapter(this, getActivity(), R.layout.card_layout));
            App.pluginManager.a(listView.getAdapter());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        toolbar.setTitle(R.string.kernel_settings_title);
    }

    // Static accessors so the other classes of this package can reach the private helpers.
    static String formatValueFor(KernelSettings settings, String path, String value) {
        return settings.formatValue(path, value);
    }

    static boolean isNumericTunableFor(KernelSettings settings, String path) {
        return settings.isNumericTunable(path);
    }

    /**
     * These paths are compared exactly. They hold plain numbers, so formatValue leaves their
     * values as read instead of mapping them to enabled or disabled.
     */
    private boolean isNumericTunable(String path) {
        return path.equals("/sys/class/misc/soundcontrol/volume_boost") ||
                path.equals("/sys/class/misc/soundcontrol/headset_boost") ||
                path.equals("/sys/class/misc/soundcontrol/speaker_boost") ||
                path.equals("/sys/class/misc/soundcontrol/speaker_l_boost") ||
                path.equals("/sys/class/misc/soundcontrol/speaker_r_boost") ||
                path.equals("/sys/class/misc/soundcontrol/camera_mic_boost") ||
                path.equals("/sys/class/misc/soundcontrol/mic_gain") ||
                path.equals("/sys/class/misc/soundcontrol/mic_boost") ||
                path.equals("/sys/class/timed_output/vibrator/amp") ||
                path.equals("/sys/class/timed_output/vtg_level") ||
                path.equals("/sys/class/timed_output/vibrator/vtg_level") ||
                path.equals("/sys/drv2605/rtp_strength") ||
                path.equals("/sys/devices/virtual/timed_output/vibrator/vmax_mv_strong") ||
                path.equals("/sys/module/msm_thermal/parameters/temp_threshold") ||
                path.equals("/sys/devices/system/cpu/cpu0/cpufreq/gpu_oc") ||
                path.equals("/sys/module/lm3630_bl/parameters/min_brightness");
    }

    private String formatValue(String path, String value) {
        // The scheduler path's value goes through selectedOption before it is displayed.
        if (path.equals("/sys/block/mmcblk0/queue/scheduler")) {
            value = VibratorUtils.selectedOption(value);
        } else if (path.equals("/sys/devices/virtual/timed_output/vibrator/vmax_mv_strong")) {
            value = VibratorUtils.toPercent(value);
        } else if (!isNumericTunable(path)) {
            switch (value) {
                case "OFF":
                case "N":
                case "0":
                    value = getString(R.string.disabled);
                    break;
                case "Y":
                case "AUTO":
                case "1":
                    value = getString(R.string.enabled);
                    break;
                default:
                    value = getString(R.string.uknown);
            }
        }
        return value;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls toolbar and listView, and showTunables relies on that null to tell that
        // the view is gone.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

}
