/*
 * Works out which CPUs start the low and high clusters and pulls a per-cluster number out of
 * space-separated "cpu:value" text. The high-cluster CPU is derived from cpu0's related_cpus file,
 * and getClusterIndex calls that again on every use.
 */
package com.cynetor.kernel.utils;

import com.cynetor.kernel.application.App;

import org.apache.commons.lang3.StringUtils;

import java.util.Locale;

public class CpuCluster {

    private static String getRelatedCpusPath(int cpu) {
        return String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/related_cpus", cpu);
    }

    public static int getLowClusterCpu() {
        return 0;
    }

    public static int getHighClusterCpu() {

        // Stays -1 when the device is not initialized.
        int highClusterCpu = -1;

        // the first cpu after the last one sharing cpu0's policy starts the high cluster
        if(App.device.isInitialized()) {
            String[] highClusterCpus = FileUtils.readFileOrDefault(getRelatedCpusPath(0)).split(" ");
            // The last listed CPU sharing cpu0's policy plus one. For example, "0 1 2 3" yields 4.
            highClusterCpu = Integer.valueOf(highClusterCpus[highClusterCpus.length - 1]) + 1;
        }

        return highClusterCpu;

    }

    /**
     * Returns -1 when no token passes the StringUtils.contains check against "<high cpu>:". On single-cluster
     * devices that key becomes "-1:".
     */
    public static int getClusterIndex(String string) {

        // Tokens are separated by single spaces. The first token containing "<cpu>:" wins and the
        // text after that key is parsed. For example, "0:1 4:3" with high CPU 4 gives 3.
        String[] lines = string.split(" ");
        int cpu = getHighClusterCpu();
        int index = -1;

        for (int i = 0; i < lines.length; i++) {
            if (StringUtils.contains(lines[i], String.valueOf(cpu + ":"))) {
                // Integer.valueOf throws NumberFormatException when the text after the key is not
                // a whole number.
                index = Integer.valueOf(StringUtils.substringAfter(lines[i], String.valueOf(cpu + ":")));
                break;
            }
        }

        return index;

    }

    /**
     * Same search as getClusterIndex but keyed on the low-cluster CPU, so it looks for "0:". For
     * example, "0:2 4:5" gives 2.
     */
    public static int getLowClusterIndex(String string) {

        String[] lines = string.split(" ");
        int cpu = CpuCluster.getLowClusterCpu();
        int index = -1;

        for(int i = 0; i < lines.length; i++) {
            if(StringUtils.contains(lines[i], String.valueOf(cpu + ":"))) {
                index= Integer.valueOf(StringUtils.substringAfter(lines[i], String.valueOf(cpu + ":")));
                break;
            }
        }

        return index;

    }

}
