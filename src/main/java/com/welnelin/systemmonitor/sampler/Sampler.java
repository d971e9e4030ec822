/*
 * Background thread that repeats prepare, a wait, measure and a listener call until requestStop
 * clears running. The wait is intervalMs, or 100 ms on the first pass when fastStart is set, and
 * another 100 ms pause follows each notification. An interval of 1,000 ms therefore gives about
 * one sample every 1,100 ms plus the time spent working.
 */
package com.welnelin.systemmonitor.sampler;

public abstract class Sampler extends Thread {

    public long intervalMs;
    public Boolean running;
    public boolean firstRun;
    public boolean fastStart;

    private SampleListener listener;

    public Sampler(long interval, boolean fastStart, SampleListener listener) {
        this.intervalMs = interval;
        this.running = true;
        this.firstRun = true;
        this.fastStart = fastStart;
        this.listener = listener;
    }

    @Override
    public void run() {
        while (running) {
            prepare();
            try {
                long timeout = (firstRun && fastStart) ? 100 : intervalMs;
                Thread.sleep(timeout);
                // Reached only if the sleep was not interrupted, so an interrupted first wait
                // keeps the next wait short as well.
                firstRun = false;
            } catch (InterruptedException e) {
            }
            measure();
            synchronized (running) {
                if (running)
                    notifyListener();
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void requestStop() {
        synchronized (running) {
            running = false;
        }
    }

    protected abstract void prepare();

    protected abstract void measure();

    protected void notifyListener() {
        if (listener != null) {
            try {
                listener.onSampled();
            } catch (NullPointerException ignored) {
            }
        }
    }
}
