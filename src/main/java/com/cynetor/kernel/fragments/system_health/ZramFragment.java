/*
 * Shows a live graph of zram usage and reports whether zram is active. The override at Q starts a
 * shell sampler process, if none is running, and a ZramMonitor that calls back into updateGraph.
 * Later passes through Q resume the same monitor, and O pauses it. K releases the monitor, closes
 * the sampler and keeps the graph's samples in savedData. U copies those samples back into the
 * graph of the next binding, so the history survives the view being rebuilt.
 */
package com.cynetor.kernel.fragments.system_health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynetor.kernel.fragments.SystemHealthFragments;
import com.cynetor.kernel.health.HealthUpdateListener;
import com.cynetor.kernel.health.ZramMonitor;

import common.SamplerBuilder;

import shell.ShellExecutor;

import bindings.ZramBinding;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import zram.ZramDevice;

import helpers.SysFileUtils;

public class ZramFragment extends SystemHealthFragments implements HealthUpdateListener {

    public ZramBinding zramBinding;
    public ZramMonitor monitor;
    public List savedData;
    public volatile ShellExecutor sampler;
    public long sampleIntervalMs;

    /**
     * All three checks must hold: the zram0 device node exists, its initstate reads "1", and
     * /proc/swaps mentions zram. The && short-circuits, so a later file is read only if the
     * earlier checks pass.
     */
    public static boolean isZramAvailable() {
        return SysFileUtils.exists("/dev/block/zram0") &&
                SysFileUtils.readFile("/sys/block/zram0/initstate").equals("1") &&
                SysFileUtils.readFile("/proc/swaps").contains("zram");
    }

    @Override
    public View J(LayoutInflater inflater, ViewGroup container) {
        zramBinding = ZramBinding.inflate(inflater, container);
        return zramBinding.root;
    }

    @Override
    public void K() {
        // Captured before zramBinding is cleared below, so U can copy the samples into the next
        // binding's graph.
        savedData = zramBinding.monitorView.samples;

        if (monitor != null) {
            monitor.release();
            monitor = null;
        }
        super.K();

        zramBinding = null;
        // The sampler is closed here, so the next pass through Q starts a new one.
        if (sampler != null) {
            try {
                sampler.close();
            } catch (IOException ignored) {}
            sampler = null;
        }
    }

    @Override
    public void U(View view, Bundle savedInstanceState) {
        // Converting milliseconds to milliseconds leaves the value unchanged, so the interval is
        // 1000 ms.
        sampleIntervalMs = TimeUnit.MILLISECONDS.toMillis(1000);

        if (savedData != null) {
            // The saved samples are appended after any samples the new graph already holds.
            zramBinding.monitorView.samples.addAll(savedData);
        }
    }

    @Override
    public void O() {
        super.O();
        if (monitor != null) {
            monitor.pause();
        }
    }

    @Override
    public void Q() {
        super.Q();

        if (monitor == null) {
            // If build throws, the exception is dropped and sampler keeps its prior value, which
            // may be null, when it is passed to ZramMonitor.
            if (sampler == null || !sampler.isAlive()) {
                try {
                    SamplerBuilder builder = new SamplerBuilder();
                    builder.addInitializer(ZramDevice.class);
                    builder.flags = 8;
                    sampler = builder.build();
                } catch (Exception ignored) {}
            }

            // A monitor is built only when none exists. Otherwise the existing one is resumed,
            // matching the pause in O.
            monitor = new ZramMonitor(sampler, sampleIntervalMs, this);
            return;
        }

        monitor.resume();
    }


    @Override
    public void updateGraph() {
        // Both fields are nulled in K, so a callback that arrives after K draws nothing.
        if (zramBinding != null && monitor != null) {
            zramBinding.monitorView.addSample(monitor.usage);
            if (C() && D() && l() != null) {
                l().runOnUiThread(new UiRunnable(6, this));
            }
        }
    }
}
