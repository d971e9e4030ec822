/*
 * One Runnable serves two view models, chosen by kind and cast from viewModel, so the kind must
 * match the object or the cast throws. Kind 2 builds the tab list from File.exists checks. Kind 3
 * parses the wakeup sources table and posts it unless the model has been cancelled. Any other kind
 * does nothing.
 */
package wakelocks;

import java.util.ArrayList;
import java.util.List;

import com.cynetor.kernel.R;
import com.cynetor.kernel.fragments.system_health.CpuFragmentLite;
import com.cynetor.kernel.fragments.system_health.GpuFragment;
import com.cynetor.kernel.health.GpuMonitor;
import com.cynetor.kernel.fragments.system_health.WakelocksFragment;

import java.io.File;

import core.WakelockInfo;
import viewmodel.MonitorPage;
import viewmodel.SystemMonitorViewModel;

/**
 * A load of the view models; kind tells which. Kind 2 finds the system monitor's tabs: the CPU
 * tab, the GPU tab when the kernel has a GPU load file, and the wakelocks tab when it has wakeup
 * sources. Kind 3 reads the kernel's wakeup sources through
 * the root shell, the longest active first, and posts them to WakelocksViewModel.
 */
public class WakelockRefreshTask implements Runnable {
    public static final String WAKEUP_SOURCES = "/sys/kernel/debug/wakeup_sources";

    private final Object viewModel;
    private final int kind;

    public WakelockRefreshTask(Object viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                SystemMonitorViewModel model = (SystemMonitorViewModel) viewModel;
                List<MonitorPage> pages = new ArrayList<>();
                pages.add(new MonitorPage(R.string.cpu_title, CpuFragmentLite.class));
                // The GPU tab is added once, for the first path in LOAD_PATHS that exists; break
                // keeps later matches from adding it again.
                for (String path : GpuMonitor.LOAD_PATHS) {
                    if (new File(path).exists()) {
                        pages.add(new MonitorPage(R.string.gpu, GpuFragment.class));
                        break;
                    }
                }
                if (new File(WAKEUP_SOURCES).exists()) {
                    pages.add(new MonitorPage(R.string.wakelocks_title, WakelocksFragment.class));
                }
                model.pages.postValue(pages);
                break;
            }
            case 3: {
                WakelocksViewModel model = (WakelocksViewModel) viewModel;
                // A null from run leaves the list empty, and that empty list is still sorted and
                // posted.
                List<String> lines = c.a.a.p.run("cat " + WAKEUP_SOURCES);
                List<WakelockInfo> list = new ArrayList<>();
                if (lines != null) {
                    // Columns: name active_count event_count wakeup_count expire_count active_since
                    // total_time ...; the first line is the header.
                    for (int i = 1; i < lines.size(); i++) {
                        // Splitting on runs of whitespace after trimming turns "foo 5 10 3 0 0
                        // 1200" into name foo, 5, 3 and 1200, taken from columns 0, 1, 3 and 6.
                        String[] columns = lines.get(i).trim().split("\\s+");
                        // A row with fewer than 7 columns has no total_time and is skipped; a
                        // non-number in a used column drops only that row.
                        if (columns.length < 7) {
                            continue;
                        }
                        try {
                            list.add(new WakelockInfo(columns[0], Long.parseLong(columns[1]),
                                    Long.parseLong(columns[3]), Long.parseLong(columns[6])));
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
                // Sorts in descending order of totalTime; Long.compare avoids the overflow that
                // subtracting two longs could give.
                list.sort((a, b) -> Long.compare(b.totalTime, a.totalTime));
                // cancelled is read once, after parsing, so a cancel that comes during the read
                // still stops the post.
                if (!model.cancelled) {
                    model.wakelocks.postValue(list);
                }
                break;
            }
        }
    }
}
