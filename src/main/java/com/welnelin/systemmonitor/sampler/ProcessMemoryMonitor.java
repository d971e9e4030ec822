/*
 * Sampler that estimates used and available memory. prepare reads a MemInfo snapshot, takes free
 * plus cached memory minus the low-memory threshold, and adds the PSS of processes with importance
 * 400. From that sum it derives megabyte figures and a used percentage. measure does nothing, so
 * the values are refreshed at the start of each cycle.
 */
package com.welnelin.systemmonitor.sampler;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.welnelin.systemmonitor.format.Formatters;
import com.welnelin.systemmonitor.format.memory.MemInfo;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ProcessMemoryMonitor extends Sampler {

    public float usedPercent;
    public long usedMb;
    public long totalMb;
    public long appMemoryMb;

    private ActivityManager activityManager;
    private MemInfo memInfoReader;
    private long threshold;
    private Context context;

    public ProcessMemoryMonitor(long interval, boolean fastStart, SampleListener listener,
                                Context context, boolean start) {
        super(interval, fastStart, listener);

        this.context = context;
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.memInfoReader = new MemInfo();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // The threshold is read once here and reused by every later prepare.
        threshold = memoryInfo.threshold;

        if (start) start();
    }

    @Override
    protected void prepare() {
        memInfoReader.read();
        long totalMem = memInfoReader.getMemFree() + memInfoReader.getCached() - threshold;
        // Clamped so that a threshold above free plus cached starts the sum at zero instead of a
        // negative number.
        if (totalMem < 0) totalMem = 0;
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        Set<Integer> foregroundApps = new HashSet<>();

        // Memory of processes with importance 400 is counted as reclaimable
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == 400) {
                // The set drops a repeated pid before the ids are copied into the int array that
                // getProcessMemoryInfo takes.
                foregroundApps.add(process.pid);
            }
        }
        int[] foregroundAppsArray = new int[foregroundApps.size()];
        Iterator<Integer> iterator = foregroundApps.iterator();
        int i = 0;

        while (iterator.hasNext()) {
            foregroundAppsArray[i] = iterator.next();
            i++;
        }

        for (Debug.MemoryInfo info : activityManager.getProcessMemoryInfo(foregroundAppsArray)) {
            // Debug.MemoryInfo PSS figures are in kilobytes, so multiplying by 1024 turns them
            // into bytes before the sum is divided by 1024 twice below.
            totalMem += (info.dalvikPss + info.nativePss + info.otherPss) * 1024;
        }

        appMemoryMb = totalMem / 1024 / 1024;
        totalMb = memInfoReader.getMemTotal() / 1024 / 1024;
        // Used is total minus the estimated available figure: 4,096 MB total with 1,024 MB
        // available gives 3,072 MB used, 75%.
        usedMb = totalMb - appMemoryMb;
        usedPercent = (float) ((double) usedMb / totalMb * 100.0);
    }

    @Override
    protected void measure() {
    }

    public String getPercentText() {
        return String.format(Locale.getDefault(), "%.0f%%", usedPercent);
    }

    public String getUsedText() {
        return Formatters.formatMegabytes((double) usedMb);
    }

    public String getAppText() {
        return Formatters.formatMegabytes((double) appMemoryMb);
    }

    public String getTotalText() {
        return Formatters.formatMegabytes((double) totalMb);
    }
}
