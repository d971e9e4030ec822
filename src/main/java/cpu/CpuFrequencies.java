/*
 * Singleton giving per-cluster CPU frequency lists. The little and big lists come straight from
 * CpuUtils. The prime cluster's first CPU is found by reading related_cpus of the big cluster's
 * first CPU and taking the CPU after its last entry.
 */
package cpu;

import com.cynetor.kernel.utils.CpuCluster;
import com.cynetor.kernel.utils.CpuUtils;
import com.cynetor.kernel.utils.FileUtils;

import java.util.List;
import java.util.Locale;

/**
 * The available frequencies (kHz, as the kernel lists them) of the little, big and prime CPU
 * clusters.
 */
public class CpuFrequencies {
    private static final CpuFrequencies INSTANCE = new CpuFrequencies();

    public static CpuFrequencies getInstance() {
        return INSTANCE;
    }

    /**
     * The first CPU after the big cluster, or -1 when there is no big cluster. If related_cpus of
     * the big cluster's first CPU reads "4 5 6", the prime cluster starts at 7.
     */
    public static int getPrimeClusterCpu() {
        int bigCpu = CpuCluster.getHighClusterCpu();
        // With no big cluster, -1 is returned, and getPrimeFrequencies passes that -1 on to
        // CpuUtils.getFrequencies.
        if (bigCpu < 0) {
            return -1;
        }
        String[] related = FileUtils.readFileOrDefault(String.format(Locale.US,
                "/sys/devices/system/cpu/cpu%d/cpufreq/related_cpus", bigCpu)).split(" ");
        try {
            // Only the last space-separated token is parsed; one that isn't a plain number gives
            // -1.
            return Integer.parseInt(related[related.length - 1]) + 1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @SuppressWarnings("unchecked")
    public List<String> getLittleFrequencies() {
        return CpuUtils.getLowClusterFrequencies();
    }

    @SuppressWarnings("unchecked")
    public List<String> getBigFrequencies() {
        return CpuUtils.getHighClusterFrequencies();
    }

    @SuppressWarnings("unchecked")
    public List<String> getPrimeFrequencies() {
        return CpuUtils.getFrequencies(getPrimeClusterCpu());
    }
}
