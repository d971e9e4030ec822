/*
 * Hands results from background work to monitor fragments by writing into their package-visible
 * fields. One class serves several fragment types: kind decides both the cast applied to fragment
 * and what is done with the result. Each branch first checks the fragment's binding, so a result
 * that arrives after the fragment's view is gone is dropped.
 */
package com.cynetor.kernel.fragments.system_health;

import android.view.View;

import androidx.lifecycle.Observer;

import adapters.CpuInfoAdapter;
import com.cynetor.kernel.health.GpuMonitor;
import com.cynetor.kernel.health.HealthMonitor;

/**
 * Result handler of the monitor fragments' background work; kind tells which. Kind 0
 * (CpuFragmentLite) lists the counted cores and starts polling their frequencies. Kind 4
 * (GpuFragment) starts sampling the GPU's load into the graph, once its load file is found. Kind 6
 * (WakelocksFragment) shows the blocker row only when the kernel has the wakelock blocker.
 */
class StateCallback implements Observer<Object> {
    /**
     * Must match the fragment's actual type; a mismatched pair fails with a ClassCastException in
     * onChanged.
     */
    private final int kind;
    private final Object fragment;

    StateCallback(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object result) {
        // Kinds without a case here ignore the result.
        switch (kind) {
            case 0: {
                CpuFragmentLite cpuFragment = (CpuFragmentLite) fragment;
                if (cpuFragment.binding != null && result != null) {
                    // Unboxing is safe only because null was excluded above; a non-Integer result
                    // would fail the cast.
                    int cpus = (Integer) result;
                    cpuFragment.adapter = new CpuInfoAdapter(cpus);
                    cpuFragment.binding.recyclerView.setAdapter(cpuFragment.adapter);
                    // The monitor begins polling as soon as it is constructed, so the adapter must
                    // already be attached.
                    cpuFragment.monitor = new HealthMonitor(cpuFragment.shell, cpus,
                            cpuFragment.refreshIntervalMs, cpuFragment.adapter);
                }
                break;
            }
            case 4: {
                GpuFragment gpuFragment = (GpuFragment) fragment;
                // The sensorMonitor check means a repeated delivery never starts a second sampling
                // thread. A null result (no load file) leaves the graph without a monitor.
                if (gpuFragment.binding != null && gpuFragment.sensorMonitor == null && result != null) {
                    gpuFragment.sensorMonitor = new GpuMonitor((String) result, gpuFragment.updateIntervalMs,
                            gpuFragment.binding.monitorView);
                }
                break;
            }
            case 6: {
                WakelocksFragment wakelocksFragment = (WakelocksFragment) fragment;
                if (wakelocksFragment.binding != null) {
                    wakelocksFragment.binding.textView.setVisibility(
                            Boolean.TRUE.equals(result) ? View.VISIBLE : View.GONE);
                }
                break;
            }
        }
    }
}
