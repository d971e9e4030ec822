/*
 * Shows a sampled graph whose samples survive view recreation, and runs a load task and a monitor
 * tied to the resume, pause and destroy callbacks. On resume it either starts a load through
 * ObserverUtils.observe or resumes an existing sensorMonitor. Pausing cancels any unfinished load
 * and pauses the monitor. Destroying the view saves the samples, stops the load and the monitor,
 * and closes logProcess.
 */
package com.cynetor.kernel.fragments.system_health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynetor.kernel.fragments.SystemHealthFragments;

import i3.ZramBinding;
import jobs.CoroutineJob;
import observers.ObserverUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GpuFragment extends SystemHealthFragments {

    /**
     * Set to 500 ms in onViewCreated.
     */
    public long updateIntervalMs;
    public com.cynetor.kernel.health.GpuMonitor sensorMonitor;
    public CoroutineJob loadTask;
    public List savedLines;
    public i3.ZramBinding binding;
    public volatile c8.j_2 logProcess;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ZramBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (sensorMonitor == null) {
            // Starts a new load only when none is running, so repeated resumes don't stack tasks.
            if (loadTask == null || loadTask.isDone()) {
                loadTask = ObserverUtils.observe(getViewLifecycleOwner(), new ChangeCallback(1, this), new StateCallback(4, this));
            }
        } else sensorMonitor.resume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only an unfinished task is cancelled and cleared; a finished one is kept.
        if (loadTask != null && !loadTask.isDone()) {
            loadTask.cancel();
            loadTask = null;
        }
        if (sensorMonitor != null) sensorMonitor.pause();
    }

    @Override
    public final void onDestroyView() {
        // Keeps the sample list before the binding is dropped. onViewCreated copies it into the next view.
        savedLines = binding.monitorView.samples;
        if (loadTask != null && !loadTask.isDone()) {
            loadTask.cancel();
            loadTask = null;
        }
        if (sensorMonitor != null) {
            sensorMonitor.stop();
            sensorMonitor = null;
        }
        binding = null;
        // Closed with any IOException ignored, after the binding is dropped.
        if (logProcess != null) {
            try { logProcess.close(); } catch (IOException ignored) {}
            logProcess = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        updateIntervalMs = TimeUnit.MILLISECONDS.toMillis(500);
        // Copies the samples saved by onDestroyView into the new view's list.
        if (savedLines != null) binding.monitorView.samples.addAll(savedLines);
    }
}
