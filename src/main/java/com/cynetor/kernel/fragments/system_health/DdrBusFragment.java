/*
 * Plots DDR bus readings on a graph, sampling every 500 ms. Q creates a BusMonitor with this
 * fragment as its listener, schedules it on HealthPoller and starts it, or resumes one that
 * already exists; O pauses it. On each update, onUpdate appends the monitor's latest reading to
 * the graph. When the view is destroyed, K keeps the graph's entries in pendingEntries and U
 * copies them into the new graph, so the plotted history survives the view being recreated.
 */
package com.cynetor.kernel.fragments.system_health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bindings.ZramBinding;

import com.cynetor.kernel.fragments.SystemHealthFragments;
import com.cynetor.kernel.health.BusMonitor;
import com.cynetor.kernel.health.HealthPoller;
import com.cynetor.kernel.health.HealthUpdateListener;

import java.util.List;
import java.util.concurrent.TimeUnit;

import runnables.DispatchRunnable;

public class DdrBusFragment extends SystemHealthFragments implements HealthUpdateListener {
    public BusMonitor monitor;
    public long refreshIntervalMs;
    public List pendingEntries;
    public ZramBinding binding;

    @Override
    public final View J(LayoutInflater inflater, ViewGroup container) {
        this.binding = ZramBinding.inflate(inflater, container);
        return this.binding.root;
    }

    @Override
    public final void K() {
        // The entries have to be saved before the binding is cleared, because afterwards the graph
        // can no longer be reached.
        this.pendingEntries = this.binding.graph.entries;

        if (this.monitor != null) {
            this.monitor.stop();
            this.monitor = null;
        }

        this.binding = null;

        M = true;
    }

    @Override
    public final void O() {
        M = true;

        if (this.monitor != null) {
            this.monitor.pause();
        }
    }

    @Override
    public final void Q() {
        M = true;

        if (this.monitor == null) {
            BusMonitor monitor =
                    new BusMonitor(
                            this.refreshIntervalMs,
                            this);
            HealthPoller.schedule(
                    new DispatchRunnable(12,
                            monitor));
            monitor.start();
            this.monitor = monitor;
        } else {
            this.monitor.resume();
        }
    }

    @Override
    public final void U(View view, Bundle savedInstanceState) {
        // The conversion is an identity, so the interval is 500 ms; it is set here, before Q
        // creates the monitor from it.
        this.refreshIntervalMs = TimeUnit.MILLISECONDS.toMillis(500);

        if (this.pendingEntries != null) {
            // Saved entries are appended to the new graph, so points plotted before the view was
            // destroyed show again.
            this.binding.graph.entries.addAll(this.pendingEntries);
        }
    }

    @Override
    public final void onUpdate() {
        // Local copies hold the binding and monitor steady for this call, even if K clears the
        // fields in the meantime.
        ZramBinding binding = this.binding;
        if (binding != null) {
            BusMonitor monitor = this.monitor;
            if (monitor != null) {
                binding.graph.addEntry(monitor.latestReading);

                if (C() && D() && l() != null) {
                    l().runOnUiThread(new UiRunnable(1, this));
                }
            }
        }
    }
}
