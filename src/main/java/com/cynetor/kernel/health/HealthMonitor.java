/*
 * A self-rescheduling poll runs on a private HandlerThread and reads each core's frequency with
 * one shell command per core. The readings are collected into a list and posted to the main thread
 * for the adapter. The volatile running flag is checked both on the poll thread and again on the
 * main thread, so pause stops both new reads and updates that are already queued. stop also quits
 * the thread, after which resume cannot restart polling.
 */
package com.cynetor.kernel.health;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import adapters.CpuInfoAdapter;
import shellimpl.ShellExecutor;

/**
 * Polls each core's current frequency through the root shell every interval, on a thread of its
 * own, and shows the readings in the adapter on the main thread. It runs from creation until
 * pause() or stop(); resume() starts it again.
 */
public class HealthMonitor {
    private final ShellExecutor shell;
    private final int cpus;
    private final long intervalMs;
    private final CpuInfoAdapter adapter;
    private final HandlerThread thread = new HandlerThread("health-monitor");
    private final Handler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean running;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // Each run builds a new list because the main thread still holds the previous one
            // until its update runs.
            List<String> frequencies = new ArrayList<>();
            for (int cpu = 0; cpu < cpus; cpu++) {
                List<String> out = shell.newJob()
                        .add("cat /sys/devices/system/cpu/cpu" + cpu + "/cpufreq/scaling_cur_freq")
                        .exec().getOut();
                // An empty result becomes "" so index i of the list always belongs to cpu i.
                frequencies.add(out.isEmpty() ? "" : out.get(0));
            }
            main.post(() -> {
                // Checked again here because a pause may come between posting and running; without
                // it the adapter would update after pause.
                if (running) {
                    adapter.update(frequencies);
                }
            });
            // Rescheduling happens after all cores are read, so one cycle takes intervalMs plus
            // the time the shell commands take.
            handler.postDelayed(this, intervalMs);
        }
    };

    public HealthMonitor(ShellExecutor shell, int cpus, long intervalMs, CpuInfoAdapter adapter) {
        this.shell = shell;
        this.cpus = cpus;
        this.intervalMs = intervalMs;
        this.adapter = adapter;
        thread.start();
        handler = new Handler(thread.getLooper());
        resume();
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(poll);
    }

    public void resume() {
        if (!running) {
            running = true;
            handler.post(poll);
        }
    }

    public void stop() {
        pause();
        thread.quitSafely();
    }
}
