package inputboost;

import com.cynetor.kernel.utils.CpuCluster;

import cpu.CpuFrequencies;

/**
 * Reads a cluster's boost frequency (kHz) out of an input boost value: "cpu:freq" entries such as
 * "0:1094400 4:1056000" give the entry of the cluster's first CPU; a plain number is the frequency
 * of every cluster. 0 when there is none.
 */
public class InputBoostValues {

    public static int littleFrequency(String value) {
        return frequencyOf(value, CpuCluster.getLowClusterCpu());
    }

    public static int bigFrequency(String value) {
        return frequencyOf(value, CpuCluster.getHighClusterCpu());
    }

    public static int primeFrequency(String value) {
        return frequencyOf(value, CpuFrequencies.getPrimeClusterCpu());
    }

    private static int frequencyOf(String value, int cpu) {
        if (value == null) {
            return 0;
        }
        try {
            if (!value.contains(":")) {
                return Integer.parseInt(value.trim());
            }
            for (String entry : value.trim().split("[ \t\n]+")) {
                String[] pair = entry.split(":");
                if (pair.length == 2 && pair[0].equals(String.valueOf(cpu))) {
                    return Integer.parseInt(pair[1]);
                }
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return 0;
    }
}
