/*
 * Estimates the time remaining for a percentage that climbs toward 100. Each update records a rate
 * from the change since the previous call and averages the last 200 rates. formatRemaining renders
 * a seconds count in the largest fitting unit.
 */
package com.cynetor.kernel.utils;

import java.util.LinkedList;
import java.util.List;

public class TimeEstimator {

    /**
     * Each size converts one unit name into the next: 60 seconds, 60 minutes, 24 hours. unitNames
     * has one more entry, for days.
     */
    private static final int[] unitSizes = new int[] { 60, 60, 24 };
    private static final String[] unitNames = new String[] { "second", "minute", "hour", "day" };
    private int windowSize;
    private List samples;
    private long lastTime;
    private double lastValue;

    public TimeEstimator() {
        super();
        reset(200);
    }

    private void reset(int windowSize) {
        this.windowSize = windowSize;
        samples = new LinkedList();
    }

    public long update(double value) {

        long time = -1;
        // The first call only records a baseline and returns -1.
        if (lastTime > 0) {
            double change = value - lastValue;
            // Two calls within the same millisecond give zero elapsed time, so the rate becomes
            // infinite or NaN.
            double timeSeconds = (System.currentTimeMillis() - lastTime) * 1.0 / 1000.0;
            double pointsPerSecond = change / timeSeconds;
            samples.add(pointsPerSecond);
            if (samples.size() > windowSize) {
                samples.remove(0);
            }
            double average = average();
            // Seconds left is the remaining percent divided by the average percent per second. For
            // example, at 40 with an average of 0.5, that is 120. A zero average makes this
            // infinite, and the cast then gives Long.MAX_VALUE.
            double remaining = (100 - value) / average;
            time = (long)remaining;
        }
        lastTime = System.currentTimeMillis();
        lastValue = value;

        return time;

    }

    public String formatRemaining(long time) {
        return formatTime(time, 0) + " left";
    }

    private String formatTime(long time, int unit) {
        long size = unitSizes.length;
        boolean isLast = unit == size;
        // Divides down while the value fills the current unit. For example, 7500 becomes 125
        // minutes and then 2 hours, shown as "2 hours". The s is dropped only for exactly 1.
        if (isLast || time < unitSizes[unit]) {
            return time + " " + unitNames[unit] + (time == 1 ? "" : "s");
        } else {
            return formatTime(time / unitSizes[unit], unit + 1);
        }
    }

    private double average() {
        double sum = 0;
        for (Object sample1 : samples) {
            double sample = (Double) sample1;
            sum += sample;
        }
        // An empty window averages to 0.
        return samples.size() > 0 ? sum / samples.size() : 0;
    }

}
