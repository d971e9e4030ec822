/*
 * Sampler that computes per-core and whole-CPU usage. Each cycle, prepare stores a first snapshot
 * of CpuInfo stat strings; after the sampler's wait, measure reads a second snapshot and the busy,
 * idle and total ticks per core. It turns each pair of snapshots into a usage value and scales
 * that by the busy share of ticks. Usage and snapshot arrays have one extra slot, slot 0, for the
 * whole CPU, while the tick arrays are indexed by core alone.
 */
package com.welnelin.systemmonitor.sampler;

import com.welnelin.systemmonitor.format.CpuInfo;
import com.welnelin.systemmonitor.format.Formatters;

public class CpuMonitor extends Sampler {

    public float[] usage;
    public int[] busyTicks;
    public int[] idleTicks;
    public int[] totalTicks;

    private int coreCount;
    private String[] prevStats;
    private String[] currStats;
    /**
     * Row i holds the earlier snapshot in column 0 and the later one in column 1 for slot i.
     */
    private String[][] statHistory;

    public CpuMonitor(long interval, boolean fastStart, SampleListener listener, boolean start) {
        super(interval, fastStart, listener);

        this.coreCount = CpuInfo.getCoreCount();
        this.usage = new float[coreCount + 1];
        this.statHistory = new String[coreCount + 1][2];
        this.prevStats = new String[coreCount + 1];
        this.currStats = new String[coreCount + 1];
        this.busyTicks = new int[coreCount];
        this.idleTicks = new int[coreCount];
        this.totalTicks = new int[coreCount];

        if (start) start();
    }

    @Override
    protected void prepare() {
        CpuInfo.readCpuNames(prevStats);
        for (int i = 0; i <= coreCount; i++) {
            statHistory[i][0] = prevStats[i];
        }
    }

    @Override
    protected void measure() {
        for (int i = 0; i < coreCount; i++) {
            busyTicks[i] = CpuInfo.getBusy(i);
            idleTicks[i] = CpuInfo.getIdle(i);
            totalTicks[i] = CpuInfo.getTotal(i);
        }
        CpuInfo.readCpuNames(currStats);

        // Index 0 is the whole CPU, index i is core i - 1
        for (int i = 0; i <= coreCount; i++) {
            statHistory[i][1] = currStats[i];
            usage[i] = CpuInfo.computeUsage(statHistory[i][0], statHistory[i][1]);

            if (i == 0) {
                int totalBusy = 0;
                int totalTime = 0;
                for (int v : busyTicks) totalBusy += v;
                for (int v : totalTicks) totalTime += v;
                // The whole-CPU value is scaled by summed busy over summed total ticks, so usage
                // 0.5 with 300 of 600 ticks busy becomes 0.25.
                usage[0] *= (float) totalBusy / totalTime;
            } else if (CpuInfo.isOffline(i - 1)) {
                // -1 marks an offline core in both arrays; getUsageText hands it to
                // percentOrOffline.
                busyTicks[i - 1] = -1;
                usage[i] = -1.0f;
            } else {
                usage[i] *= (float) busyTicks[i - 1] / totalTicks[i - 1];
            }
        }
    }

    /**
     * core uses slot numbering, with 0 for the whole CPU, while the tick getters below take a
     * plain core index.
     */
    public String getUsageText(int core) {
        return Formatters.percentOrOffline(usage[core]);
    }

    public String getBusyText(int core) {
        return Formatters.formatFrequency((double) busyTicks[core]);
    }

    public String getIdleText(int core) {
        return Formatters.formatFrequency((double) idleTicks[core]);
    }

    public String getTotalText(int core) {
        return Formatters.formatFrequency((double) totalTicks[core]);
    }
}
