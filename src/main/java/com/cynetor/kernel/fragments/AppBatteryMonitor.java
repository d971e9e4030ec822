/*
 * Inflates a layout and checks for four required child views. Three of them plus the root are
 * wrapped in a WakelocksBinding, and a missing view fails with its resource name. Each onResume
 * starts an observation of AppStatsLoader(3) under the view lifecycle owner, paired with an
 * AppBatteryMonitorCallback built around this fragment. The PackageManager is cached once the view
 * exists. A ShellExecutor in wakelock is built on demand by getWakelock and closed when the view
 * is destroyed.
 */
package com.cynetor.kernel.fragments;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.cynetor.kernel.R;

import java.io.IOException;

import common.WakelocksBinding;
import devices.ZramDevice;
import loaders.AppStatsLoader;
import observers.ObserverUtils;
import shellbuilder.ShellBuilder;
import shellimpl.ShellExecutor;

public class AppBatteryMonitor extends Fragment {
    public WakelocksBinding binding;
    public PackageManager packageManager;
    public volatile ShellExecutor wakelock;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_app_battery_monitor, null, false);
        // missingId always names the id being looked up, so the exception below reports the first
        // absent view, e.g. R.id.service_off when only that child is missing.
        int missingId = R.id.apps_power_usage;
        RecyclerView appsPowerUsage = (RecyclerView) ViewBindings.findChildViewById(view, R.id.apps_power_usage);
        if (appsPowerUsage != null) {
            // The root view itself must be a FrameLayout, or this cast fails.
            FrameLayout frameLayout = (FrameLayout) view;
            missingId = R.id.dumpsys_permission_help;
            TextView dumpsysPermissionHelp = (TextView) ViewBindings.findChildViewById(view, R.id.dumpsys_permission_help);
            if (dumpsysPermissionHelp != null) {
                missingId = R.id.service_off;
                TextView serviceOff = (TextView) ViewBindings.findChildViewById(view, R.id.service_off);
                if (serviceOff != null) {
                    missingId = R.id.stats;
                    NestedScrollView statsNestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.stats);
                    if (statsNestedScrollView != null) {
                        binding = new WakelocksBinding(frameLayout, appsPowerUsage, dumpsysPermissionHelp, statsNestedScrollView, 17);
                        return frameLayout;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        binding = null;
        if (wakelock != null) {
            try {
                wakelock.close();
            } catch (IOException ignored) {
            }
            wakelock = null;
        }

        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // getViewLifecycleOwner() throws if the fragment has no view, so this relies on
        // onCreateView having returned one.
        ObserverUtils.observe(getViewLifecycleOwner(), new AppStatsLoader(3), new AppBatteryMonitorCallback(this, 0));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        packageManager = requireContext().getPackageManager();
    }

    public final ShellExecutor getWakelock() {
        // A null or dead executor is rebuilt, and a failed build is swallowed and leaves the old
        // value in place.
        if (wakelock == null || !wakelock.isAlive()) {
            try {
                ShellBuilder shellBuilder = new ShellBuilder();
                shellBuilder.setInitializers(ZramDevice.class);
                shellBuilder.flags = 8;
                wakelock = shellBuilder.build();
            } catch (Exception ignored) {
            }
        }

        return wakelock;
    }
}
