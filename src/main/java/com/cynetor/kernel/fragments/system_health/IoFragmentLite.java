/*
 * Shows I/O activity in a MonitorView driven by an IoMonitor that reports back through
 * onMonitorUpdate. Q creates the monitor with updateIntervalMs and this fragment as listener, or
 * resumes it if it already exists, and O pauses it. K saves the graph samples, stops and drops the
 * monitor, and U copies those samples into the next view and sets the interval to 250 ms. Each
 * update appends latestSample to the graph and, when C(), D() and l() allow it, posts a UiRunnable
 * to the UI thread.
 */
package com.cynetor.kernel.fragments.system_health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynetor.kernel.R;
import com.cynetor.kernel.fragments.SystemHealthFragments;
import com.cynetor.kernel.health.MonitorView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import o2.h0_2;

public class IoFragmentLite extends SystemHealthFragments implements com.cynetor.kernel.health.MonitorListener {

    /**
     * Read only when Q builds a new IoMonitor; a later change does not reach a monitor that
     * already exists.
     */
    public long updateIntervalMs;
    /**
     * Samples kept across view teardown, so the graph continues instead of starting empty.
     */
    public List savedSamples;
    public a0.i binding;
    public com.cynetor.kernel.health.IoMonitor monitorSource;

    @Override
    public final View J(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.io_fragment_layout, container, false);
        int i = R.id.monitorview;
        MonitorView monitorView = (MonitorView) h0_2.u(view, i);

        if (monitorView != null) {
            i = R.id.readSpeedValue;
            TextView readSpeedValue = (TextView) h0_2.u(view, i);

            if (readSpeedValue != null) {
                i = R.id.usageAvg;
                TextView usageAvg = (TextView) h0_2.u(view, i);

                if (usageAvg != null) {
                    i = R.id.writeSpeedValue;
                    TextView writeSpeedValue = (TextView) h0_2.u(view, i);

                    if (writeSpeedValue != null) {
                        binding = new a0.i((LinearLayout) view, monitorView, readSpeedValue, usageAvg, writeSpeedValue, 15);
                        return view;
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void Q() {
        M = true;
        // The first call builds the monitor; later calls resume the same instance.
        if (monitorSource == null) {
            monitorSource = new com.cynetor.kernel.health.IoMonitor(updateIntervalMs, this);
        } else {
            monitorSource.resume();
        }
    }

    @Override
    public final void O() {
        M = true;
        if (monitorSource != null) {
            monitorSource.pause();
        }
    }

    @Override
    public final void K() {
        // Saves the samples before the binding is dropped; U puts them back.
        savedSamples = ((MonitorView) binding.h_2).samples;
        if (monitorSource != null) {
            monitorSource.stop();
            monitorSource = null;
        }
        binding = null;
        M = true;
    }

    @Override
    public final void U(View view, Bundle savedInstanceState) {
        updateIntervalMs = TimeUnit.MILLISECONDS.toMillis(250);

        // Restores samples from the previous view, if any.
        if (savedSamples != null) ((MonitorView) binding.h_2).samples.addAll(savedSamples);
    }

    @Override
    public final void onMonitorUpdate() {
        // Updates that arrive after K or before Q are ignored, because binding or monitorSource is
        // null.
        if (binding != null) {
            if (monitorSource != null) {
                ((MonitorView) binding.h_2).addSample(monitorSource.latestSample);

                // The UI work is posted only when C() and D() hold and l() is non-null.
                if (C() && D() && l() != null) {
                    l().runOnUiThread(new UiRunnable(3, this));
                }
            }
        }
    }
}
