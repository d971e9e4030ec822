/*
 * Sampler that tracks a reading from CpuInfo.getCurrentValue, scaled by ten, together with its
 * running minimum, peak and average, and formats each through formatTemperature. All the work
 * happens in prepare at the start of each cycle; measure does nothing.
 */
package com.welnelin.systemmonitor.sampler;

import android.content.Context;

import com.welnelin.systemmonitor.format.CpuInfo;
import com.welnelin.systemmonitor.format.Formatters;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MemoryMonitor extends Sampler {

    private int current;
    private int minimum;
    private int peak;
    private int average;

    private Context appContext;
    /**
     * Keeps every reading since construction, so minimum, peak and average cover the whole run
     * rather than a window.
     */
    private List history;

    public MemoryMonitor(long interval, boolean fastStart, SampleListener listener, boolean start, Context context) {
        super(interval, fastStart, listener);

        // The application context kept here is what every text getter passes to the formatter.
        this.appContext = context.getApplicationContext();
        this.history = new LinkedList();

        if (start) start();
    }

    @Override
    protected void prepare() {
        current = CpuInfo.getCurrentValue() * 10;

        history.add(current);
        minimum = (Integer) Collections.min(history);
        peak = (Integer) Collections.max(history);
        average = computeAverage(history);
    }

    @Override
    protected void measure() {
    }

    private int computeAverage(List values) {
        int sum = 0;
        for (Object v : values) sum += (Integer) v;
        // prepare adds a value before calling this, so size is at least one; integer division
        // truncates, so 3 and 4 average to 3.
        return sum / values.size();
    }

    public int getCurrent() {
        return current;
    }

    public CharSequence getCurrentText() {
        return Formatters.formatTemperature(current, 0, appContext);
    }

    public CharSequence getMinText() {
        return Formatters.formatTemperature(minimum, 0, appContext);
    }

    public CharSequence getMaxText() {
        return Formatters.formatTemperature(peak, 0, appContext);
    }

    public CharSequence getAverageText() {
        return Formatters.formatTemperature(average, 0, appContext);
    }
}
