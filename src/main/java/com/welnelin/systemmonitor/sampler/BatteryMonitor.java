/*
 * Sampler that reads four values from the GpuMonitor singleton on each cycle and exposes them as
 * raw numbers or formatted text. prepare does nothing, so each reading is taken after the
 * sampler's wait and is not compared with an earlier one.
 */
package com.welnelin.systemmonitor.sampler;

import com.welnelin.systemmonitor.format.Formatters;
import com.welnelin.systemmonitor.format.GpuMonitor;

public class BatteryMonitor extends Sampler {

    private int temperature;
    private int currentNow;
    private float level;
    private int voltage;

    public BatteryMonitor(long interval, boolean fastStart, SampleListener listener, boolean start) {
        super(interval, fastStart, listener);

        if (start) start();
    }

    @Override
    protected void prepare() {
    }

    @Override
    protected void measure() {
        // level holds the load; the other three fields hold the max, min and current frequency
        // readings, and all three are formatted by formatMhzFromKhz.
        level = GpuMonitor.getInstance().getGpuLoad();
        temperature = GpuMonitor.getInstance().getMaxFrequency();
        voltage = GpuMonitor.getInstance().getMinFrequency();
        currentNow = GpuMonitor.getInstance().getCurrentFrequency();
    }

    public String getLevelText() {
        return Formatters.percentOrZero(level);
    }

    public String getCurrentNowText() {
        return Formatters.formatMhzFromKhz(currentNow);
    }

    public String getTemperatureText() {
        return Formatters.formatMhzFromKhz(temperature);
    }

    public String getVoltageText() {
        return Formatters.formatMhzFromKhz(voltage);
    }

    public float getLevel() {
        return level;
    }
}
