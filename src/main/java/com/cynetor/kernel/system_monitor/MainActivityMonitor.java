/*
 * Fills in the hooks of CpuStatsConfig. Each getter hands back the fragment class for one monitor
 * section, openSettings opens the Settings activity, and onCreate adds Crashlytics reporting once
 * the base setup has run.
 */
package com.cynetor.kernel.system_monitor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.welnelin.systemmonitor.CpuStatsConfig;
import com.welnelin.systemmonitor.cache.CpuFragment;
import com.welnelin.systemmonitor.cache.CpuTempFragment;
import com.welnelin.systemmonitor.cache.GpuFragment;
import com.welnelin.systemmonitor.cache.IoFragment;
import com.welnelin.systemmonitor.cache.NetworkFragment;
import com.welnelin.systemmonitor.cache.RamFragment;
import com.welnelin.systemmonitor.cache.TopAppsFragment;
import com.cynetor.kernel.system_monitor.settings.Settings;

import io.fabric.sdk.android.Fabric;

public class MainActivityMonitor extends CpuStatsConfig {

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires super.onCreate before the activity does any other work.
        super.onCreate(savedInstanceState);

        Fabric.with(this, new Crashlytics());
    }

    @Override
    protected void openSettings() {
        // Settings shows MainSettingsPrefs as its screen.
        startActivity(new Intent(this, Settings.class));
    }

    @Override
    protected Class getNetworkClass() {
        // Each getter returns a class, not an instance, so no fragment object is built in this
        // activity.
        return NetworkFragment.class;
    }

    @Override
    protected Class getIoClass() {
        return IoFragment.class;
    }

    @Override
    protected Class getRamClass() {
        return RamFragment.class;
    }

    @Override
    protected Class getCpuClass() {
        return CpuFragment.class;
    }

    @Override
    protected Class getTopAppsClass() {
        return TopAppsFragment.class;
    }

    @Override
    protected Class getCpuTemperatureClass() {
        return CpuTempFragment.class;
    }

    @Override
    protected Class getGpuClass() {
        return GpuFragment.class;
    }

}
