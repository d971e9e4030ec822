/*
 * A self-rescheduling poll runs on a private HandlerThread. The constructor starts the thread and
 * calls resume; each run samples through readLoad and then reposts itself after intervalMs. The
 * volatile running flag is shared between the caller's thread and the poll thread, so a run that
 * was already dequeued when pause was called returns without sampling. stop also quits the thread,
 * so calling resume after stop does not bring sampling back.
 */
package com.cynetor.kernel.health;

import android.os.Handler;
import android.os.HandlerThread;

import com.cynetor.kernel.utils.FileUtils;

/**
 * Samples the GPU's load in percent from its sysfs file every interval, on a thread of its own,
 * and adds each sample to the graph. It runs from creation until pause() or stop(); resume()
 * starts it again.
 */
public class GpuMonitor {
    /** Load files, in the order they are tried: Adreno's percentage, Adreno's busy/total, Mali's. */
    public static final String[] LOAD_PATHS = {
            "/sys/class/kgsl/kgsl-3d0/gpu_busy_percentage",
            "/sys/class/kgsl/kgsl-3d0/gpubusy",
            "/sys/kernel/gpu/gpu_busy",
    };

    private final String path;
    private final long intervalMs;
    private final MonitorView graph;
    private final HandlerThread thread = new HandlerThread("gpu-monitor");
    private final Handler handler;
    private volatile boolean running;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            graph.addSample(readLoad(path));
            // The delay starts after the read, so the period is intervalMs plus the time the read
            // takes.
            handler.postDelayed(this, intervalMs);
        }
    };

    public GpuMonitor(String path, long intervalMs, MonitorView graph) {
        this.path = path;
        this.intervalMs = intervalMs;
        this.graph = graph;
        thread.start();
        // getLooper needs the thread started first, which is why thread.start() comes before this
        // line.
        handler = new Handler(thread.getLooper());
        resume();
    }

    /**
     * "37 %" or "37" reads as 37; "busy total" (gpubusy) as busy * 100 / total; anything else as 0.
     */
    static float readLoad(String path) {
        // '%' becomes a space before splitting, so "45 %" and "45%" both give ["45"] and read as
        // 45; "300 1000" gives two numbers.
        String[] numbers = FileUtils.readFileOrDefault(path).replace("%", " ").trim().split("\\s+");
        try {
            if (numbers.length >= 2) {
                float total = Float.parseFloat(numbers[1]);
                // For "300 1000" this gives 300 * 100 / 1000 = 30. A total of 0 or less yields 0
                // instead of dividing by it.
                return total > 0 ? Float.parseFloat(numbers[0]) * 100 / total : 0;
            }
            return Float.parseFloat(numbers[0]);
        } catch (NumberFormatException e) {
            // Text that does not parse as numbers reads as 0 load rather than stopping the poll.
            return 0;
        }
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(poll);
    }

    public void resume() {
        // The guard keeps a second resume from posting another poll chain, which would sample
        // twice per interval.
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
