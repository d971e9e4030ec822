/*
 * Observer of the app power-usage list: it checks kind and binding, swaps between help and stats,
 * builds name-and-mAh rows, and resolves each uid to a package through PackageManager.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import adapters.NameValueAdapter;

/**
 * Shows AppStatsLoader's result in AppBatteryMonitor (kind 0): without the DUMP permission (null)
 * the permission help instead of the stats; otherwise each app's power use, named by its package
 * ("u0a123" is uid 10123), in mAh.
 */
class AppBatteryMonitorCallback implements Observer<List<String[]>> {
    private final AppBatteryMonitor fragment;
    private final int kind;

    public AppBatteryMonitorCallback(AppBatteryMonitor fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<String[]> usage) {
        // Other kinds, and updates after the binding is cleared, are ignored.
        if (kind != 0 || fragment.binding == null) {
            return;
        }
        if (usage == null) {
            fragment.binding.dumpsysPermissionHelp.setVisibility(View.VISIBLE);
            fragment.binding.stats.setVisibility(View.GONE);
            return;
        }
        fragment.binding.dumpsysPermissionHelp.setVisibility(View.GONE);
        fragment.binding.stats.setVisibility(View.VISIBLE);
        List<String[]> rows = new ArrayList<>();
        // Each entry needs the uid at index 0 and the amount at index 1.
        for (String[] entry : usage) {
            rows.add(new String[]{nameOf(entry[0]), entry[1] + " mAh"});
        }
        fragment.binding.appsPowerUsage.setAdapter(new NameValueAdapter(rows));
    }

    private String nameOf(String uid) {
        int number;
        try {
            if (uid.matches("u[0-9]+a[0-9]+")) {
                String[] parts = uid.substring(1).split("a");
                // For u10a5 this gives 10*100000 + 10000 + 5 = 1010005.
                number = Integer.parseInt(parts[0]) * 100000 + 10000 + Integer.parseInt(parts[1]);
            } else {
                number = Integer.parseInt(uid);
            }
        } catch (NumberFormatException e) {
            // Text of neither form, or numbers too big for an int, is shown unchanged.
            return uid;
        }
        String name = fragment.packageManager.getNameForUid(number);
        // getNameForUid gives null when no package has the uid, and the raw text is then kept.
        return name == null ? uid : name;
    }
}
