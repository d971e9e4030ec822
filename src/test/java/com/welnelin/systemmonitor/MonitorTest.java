/*
 * Checks each tab of the system monitor against what the host machine and the shadows report.
 * Every test opens the screen with MonitorScreen.open() and closes it afterwards. Most tests
 * switch tabs with show() and then wait with await() until the page's sampler thread has filled a
 * view, because values arrive asynchronously. Expected values are computed either from host files
 * such as /proc/meminfo and /sys entries, or from figures set through Robolectric shadows such as
 * ShadowTrafficStats and ShadowStatFs, so some results depend on the host. The storage tests write
 * files under the shadowed external storage directory.
 */
package com.welnelin.systemmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.view.ViewGroup;

import com.welnelin.systemmonitor.cache.CacheFragment;
import com.welnelin.systemmonitor.cache.CpuFragment;
import com.welnelin.systemmonitor.cache.CpuFreqFragment;
import com.welnelin.systemmonitor.cache.IoFragment;
import com.welnelin.systemmonitor.cache.NetworkFragment;
import com.welnelin.systemmonitor.cache.RamFragment;
import com.welnelin.systemmonitor.cache.StorageFragment;
import com.welnelin.systemmonitor.cache.TopAppsFragment;
import com.welnelin.systemmonitor.color.ResourceIds;
import com.welnelin.systemmonitor.color.StringRes;
import com.welnelin.systemmonitor.format.FileSizeCalculator;
import com.welnelin.systemmonitor.format.FileSizeEntry;
import com.welnelin.systemmonitor.format.Formatters;
import com.welnelin.systemmonitor.sampler.ProcessMemoryMonitor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowTrafficStats;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * ProcessMemory is installed so that memory queries get fixed 10 MB figures and are recorded per
 * thread.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = MonitorScreen.ProcessMemory.class)
public class MonitorTest {
    private MonitorScreen screen;

    @Before
    public void open() {
        screen = MonitorScreen.open();
    }

    @After
    public void close() {
        screen.close();
    }

    /**
     * Builds the order the drawer should list: CPU, then temperature and GPU only when this
     * machine's files show them, then the fixed tabs. The drawer's child ids and the pager's page
     * count must match that list exactly.
     */
    @Test
    public void drawerAndPagerListTheTabsThisMachineHas() throws Exception {
        List<Integer> expected = new ArrayList<>();
        expected.add(ResourceIds.tab_cpu);
        // A temperature tab is expected only when one of these sensor files holds a positive
        // integer.
        if (readsPositive("/sys/class/thermal/thermal_zone0/temp", "/sys/devices/virtual/thermal/thermal_zone0/temp",
                "/sys/devices/platform/omap/omap_temp_sensor.0/temperature", "/sys/kernel/debug/tegra_thermal/temp_tj",
                "/sys/devices/system/cpu/cpu0/cpufreq/cpu_temp", "/sys/class/hwmon/hwmon0/device/temp1_input")) {
            expected.add(ResourceIds.tab_cpu_temperature);
        }
        // For the GPU tab it is enough that one of these paths exists; its content is not read.
        if (new File("/sys/class/kgsl/kgsl-3d0/gpubusy").exists() || new File("/sys/devices/platform/mali.0/clock").exists()) {
            expected.add(ResourceIds.tab_gpu);
        }
        expected.addAll(Arrays.asList(ResourceIds.tab_ram, ResourceIds.tab_io, ResourceIds.tab_net, ResourceIds.tab_top_apps,
                ResourceIds.tab_cpu_freqs, ResourceIds.tab_storage_stats, ResourceIds.tab_apps_cache,
                ResourceIds.tab_battery_history, ResourceIds.tab_battery_stats, ResourceIds.tab_battery_temperature));

        ViewGroup drawer = (ViewGroup) screen.activity.drawerFragment.getView().findViewById(ResourceIds.drawerContent);
        List<Integer> listed = new ArrayList<>();
        for (int i = 0; i < drawer.getChildCount(); i++) {
            listed.add(drawer.getChildAt(i).getId());
        }
        assertEquals(expected, listed);
        assertEquals(expected.size(), screen.activity.viewPager.getAdapter().getCount());
        // Page titles are indexed by pager position, which follows the drawer's order.
        assertEquals("RAM", screen.activity.viewPager.getAdapter().getPageTitle(expected.indexOf(ResourceIds.tab_ram)));
    }

    @Test
    public void cpuTabShowsUsageAndFrequencyOfEachCore() throws Exception {
        final Fragment cpu = screen.show(ResourceIds.tab_cpu);
        assertTrue(cpu instanceof CpuFragment);
        // Counts the cpuN entries on the host; one graph is expected per core up to four, so with
        // 2 cores graphs one and two show and graphs three and four stay hidden.
        int cores = new File("/sys/devices/system/cpu").list((dir, name) -> name.matches("cpu[0-9]+")).length;
        int[] graphs = {ResourceIds.monitorview, ResourceIds.monitorview2, ResourceIds.monitorview3, ResourceIds.monitorview4};
        for (int i = 0; i < 4; i++) {
            assertEquals(i < cores, MonitorScreen.shown(cpu, graphs[i]));
        }
        // With a single core, only the average usage is awaited and no per-core rows are checked.
        if (cores == 1) {
            MonitorScreen.await(() -> MonitorScreen.text(cpu, ResourceIds.usageAvg).endsWith("%"));
            return;
        }
        assertTrue(MonitorScreen.shown(cpu, ResourceIds.stats_layout_cpu));
        // At most four per-core rows exist; with 8 cores, last is 3.
        final int last = Math.min(cores, 4) - 1;
        // The row ids are resolved by name, cpuStatVal followed by the index, at run time.
        MonitorScreen.await(() -> MonitorScreen.text(cpu, cpu.getResources().getIdentifier("cpuStatVal" + last, "id",
                cpu.getActivity().getPackageName())).length() > 0);
        for (int i = 0; i <= last; i++) {
            int title = cpu.getResources().getIdentifier("cpuStatTitle" + i, "id", cpu.getActivity().getPackageName());
            int value = cpu.getResources().getIdentifier("cpuStatVal" + i, "id", cpu.getActivity().getPackageName());
            // Each title must be a whole percentage or Offline, and each value a whole MHz figure
            // or GHz with two decimals; for example, 800 MHz and 1.50 GHz both pass.
            assertTrue(MonitorScreen.text(cpu, title), MonitorScreen.text(cpu, title).matches("\\d+%|Offline"));
            assertTrue(MonitorScreen.text(cpu, value), MonitorScreen.text(cpu, value).matches("\\d+ MHz|\\d+\\.\\d\\d GHz"));
        }
    }

    @Test
    public void ramTabShowsMemInfoAndCountsCachedProcessesAsFree() throws Exception {
        // Clears earlier recorded calls so that only this test's sampler calls are examined.
        MonitorScreen.ProcessMemory.asked.clear();

        final Fragment ram = screen.show(ResourceIds.tab_ram);
        assertTrue(ram instanceof RamFragment);
        MonitorScreen.await(() -> MonitorScreen.text(ram, ResourceIds.totalRamValue).length() > 0);
        long totalKb = 0;
        // MemTotal is given in kB, and integer division gives whole megabytes; for example,
        // 16318432 kB / 1024 = 15935 MB, which is then formatted by formatMegabytes.
        for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
            if (line.startsWith("MemTotal:")) {
                totalKb = Long.parseLong(line.split("\\s+")[1]);
            }
        }
        assertEquals(Formatters.formatMegabytes(totalKb / 1024), MonitorScreen.text(ram, ResourceIds.totalRamValue));
        assertTrue(MonitorScreen.text(ram, ResourceIds.usageAvg).matches("\\d+%"));
        // the RAM sampler asks for the memory of cached (importance 400) processes only
        MonitorScreen.await(() -> {
            // Only calls made from a ProcessMemoryMonitor thread count. The first such entry
            // decides each poll, and await keeps retrying until its pid list is exactly
            // [CACHED_PID].
            for (Map.Entry<Thread, List<Integer>> call : MonitorScreen.ProcessMemory.asked.entrySet()) {
                if (call.getKey() instanceof ProcessMemoryMonitor) {
                    return call.getValue().equals(Arrays.asList(MonitorScreen.CACHED_PID));
                }
            }
            return false;
        });
    }

    @Test
    public void ioTabShowsDiskRatesFromDiskstats() throws Exception {
        // Once the total is filled, the read rate must look like 12.5 KB/s or 0 B/s, and the
        // throughput must be a whole percentage.
        final Fragment io = screen.show(ResourceIds.tab_io);
        assertTrue(io instanceof IoFragment);
        MonitorScreen.await(() -> MonitorScreen.text(io, ResourceIds.totalTotal).length() > 0);
        assertTrue(MonitorScreen.text(io, ResourceIds.readSpeedValue).matches("[\\d.]+ [KMGT]?B/s"));
        assertTrue(MonitorScreen.text(io, ResourceIds.throughputValue).matches("\\d+%"));
    }

    @Test
    public void networkTabSplitsTrafficIntoMobileAndWifi() throws Exception {
        // The starting 1000 received bytes all count as mobile, so the Wi-Fi share starts at zero.
        ShadowTrafficStats.setTotalRxBytes(1000);
        ShadowTrafficStats.setMobileRxBytes(1000);
        final Fragment net = screen.show(ResourceIds.tab_net);
        assertTrue(net instanceof NetworkFragment);
        MonitorScreen.await(() -> MonitorScreen.text(net, ResourceIds.wifiRecvTotal).length() > 0);
        Thread.sleep(400);
        // Total received grows by 3 MB and mobile by 1 MB, so Wi-Fi must show (3 × 1048576 −
        // 1048576) bytes, which is 2.0 MB. Nothing was sent, which shows as 0 B.
        ShadowTrafficStats.setTotalRxBytes(1000 + 3 * 1024 * 1024);
        ShadowTrafficStats.setMobileRxBytes(1000 + 1024 * 1024);
        MonitorScreen.await(() -> MonitorScreen.text(net, ResourceIds.wifiRecvTotal).equals("2.0 MB"));
        assertEquals("1.0 MB", MonitorScreen.text(net, ResourceIds.mobileRecvTotal));
        assertEquals("0 B", MonitorScreen.text(net, ResourceIds.wifiSendTotal));
    }

    @Test
    public void topAppsTabListsRunningAppsButNotCachedOnes() throws Exception {
        final Fragment top = screen.show(ResourceIds.tab_top_apps);
        assertTrue(top instanceof TopAppsFragment);
        final ListView list = (ListView) top.getView().findViewById(android.R.id.list);
        MonitorScreen.await(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(app.getApplicationInfo().loadLabel(app.getPackageManager()).toString(),
                ((TextView) row.findViewById(ResourceIds.topAppName)).getText().toString());
        assertEquals("monitor", ((TextView) row.findViewById(ResourceIds.topAppProcessName)).getText().toString());
        assertEquals("10.0 MB", ((TextView) row.findViewById(ResourceIds.topAppUsageRam)).getText().toString());
        assertTrue(((TextView) row.findViewById(ResourceIds.topAppUsageCpu)).getText().toString().matches("\\d+\\.\\d%"));
    }

    @Test
    public void topAppsMenuAddsTheProcessesOfProcByName() throws Exception {
        final Fragment top = screen.show(ResourceIds.tab_top_apps);
        shadowOf(screen.activity).clickMenuItem(ResourceIds.menu_show_all_processes);
        // The name of pid 1 is the first NUL-separated field of /proc/1/cmdline, or /proc/1/comm
        // when cmdline is empty, as it is for kernel threads. The list must eventually contain a
        // row with that name.
        String cmdline = new String(Files.readAllBytes(Paths.get("/proc/1/cmdline")));
        final String init = cmdline.isEmpty() ? new String(Files.readAllBytes(Paths.get("/proc/1/comm"))).trim()
                : cmdline.split("\0")[0];
        final ListView list = (ListView) top.getView().findViewById(android.R.id.list);
        MonitorScreen.await(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (init.equals(((TextView) row.findViewById(ResourceIds.topAppName)).getText().toString())) {
                    return true;
                }
            }
            return false;
        });
        shadowOf(screen.activity).clickMenuItem(ResourceIds.menu_show_all_processes);
    }

    @Test
    public void storageTabOpensAFolderAndGoesBackUp() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        new File(root, "music").mkdirs();
        Files.write(new File(root, "music/song.mp3").toPath(), new byte[2048]);
        final Fragment storage = screen.show(ResourceIds.tab_storage_stats);
        // The file rows are the children of the view with id cpu0.
        final ViewGroup rows = (ViewGroup) storage.getView().findViewById(ResourceIds.cpu0);
        MonitorScreen.await(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        MonitorScreen.await(() -> rows.getChildCount() == 2);
        assertEquals("../", ((TextView) rows.getChildAt(0).findViewById(ResourceIds.tvFreq)).getText().toString());
        assertEquals("song.mp3", ((TextView) rows.getChildAt(1).findViewById(ResourceIds.tvFreq)).getText().toString());
        assertEquals("2 KB", ((TextView) rows.getChildAt(1).findViewById(ResourceIds.tvFreqTime)).getText().toString());
        rows.getChildAt(0).performClick();
        MonitorScreen.await(() -> rows.getChildCount() == 1);
        assertEquals("music/", ((TextView) rows.getChildAt(0).findViewById(ResourceIds.tvFreq)).getText().toString());
    }

    @Test
    public void aFolderIsSizedAgainWhenAFileDeepInsideItGrows() throws Exception {
        File song = new File(Environment.getExternalStorageDirectory(), "music/album/song.mp3");
        song.getParentFile().mkdirs();
        Files.write(song.toPath(), new byte[1024]);
        long earlier = System.currentTimeMillis() - 100000;
        for (File f : new File[]{song, song.getParentFile(), song.getParentFile().getParentFile()}) {
            f.setLastModified(earlier);
        }
        Context context = RuntimeEnvironment.getApplication();
        File root = Environment.getExternalStorageDirectory();
        assertEquals(1024L, ((FileSizeEntry) FileSizeCalculator.getFileSizes(root, context).get(0)).size);
        Files.write(song.toPath(), new byte[2048]);
        song.setLastModified(earlier + 50000);
        song.getParentFile().setLastModified(earlier);
        assertEquals(2048L, ((FileSizeEntry) FileSizeCalculator.getFileSizes(root, context).get(0)).size);
    }

    @Test
    public void cpuFrequenciesTabShowsTimeInStateOrSaysItIsMissing() {
        Fragment freqs = screen.show(ResourceIds.tab_cpu_freqs);
        assertTrue(freqs instanceof CpuFreqFragment);
        boolean readable = new File("/sys/devices/system/cpu/cpu0/cpufreq/stats/time_in_state").canRead();
        assertEquals(!readable, MonitorScreen.shown(freqs, ResourceIds.freqsFileNotFound));
        assertEquals(readable, MonitorScreen.shown(freqs, ResourceIds.pie));
        assertEquals(readable, MonitorScreen.shown(freqs, ResourceIds.statValue0));
    }

    @Test
    public void storageTabSizesTheFolderAndRefusesDeleteInTheFreeVersion() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        new File(root, "music").mkdirs();
        Files.write(new File(root, "music/song.mp3").toPath(), new byte[3 * 1024]);
        Files.write(new File(root, "notes.txt").toPath(), new byte[1024]);
        // The shadow reports 1000 blocks in total, 500 free and 250 available, with ShadowStatFs's
        // 4096-byte blocks. That gives 25.0% (250 of 1000), 1000 KB available (250 × 4096 bytes)
        // and 3.9 MB in total (1000 × 4096 bytes).
        ShadowStatFs.registerStats(root, 1000, 500, 250);

        final Fragment storage = screen.show(ResourceIds.tab_storage_stats);
        assertTrue(storage instanceof StorageFragment);
        MonitorScreen.await(() -> MonitorScreen.shown(storage, ResourceIds.stats));
        assertEquals("Available: 25.0% - 1000 KB/3.9 MB", MonitorScreen.text(storage, ResourceIds.freeStorage));
        ViewGroup rows = (ViewGroup) storage.getView().findViewById(ResourceIds.cpu0);
        assertEquals(2, rows.getChildCount());
        assertEquals("music/", ((TextView) rows.getChildAt(0).findViewById(ResourceIds.tvFreq)).getText().toString());
        // music/ holds 3 KB of the 4 KB listed, which is 75%, and it is listed before notes.txt.
        assertEquals("75%", ((TextView) rows.getChildAt(0).findViewById(ResourceIds.tvFreqPercentage)).getText().toString());
        assertEquals("notes.txt", ((TextView) rows.getChildAt(1).findViewById(ResourceIds.tvFreq)).getText().toString());

        // The delete click must open a dialog titled with full_version_feature_title, and
        // dismissing it with the negative button must leave notes.txt on disk.
        rows.getChildAt(1).findViewById(ResourceIds.delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(storage.getString(StringRes.full_version_feature_title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(new File(root, "notes.txt").exists());
    }

    @Test
    public void appsCacheTabScansAsRootAndRefusesClearingInTheFreeVersion() throws Exception {
        final Fragment cache = screen.show(ResourceIds.tab_apps_cache);
        assertTrue(cache instanceof CacheFragment);
        assertTrue(MonitorScreen.shown(cache, ResourceIds.askRootPermissions));
        c.a.a.Shell.clearHistory();
        cache.getView().findViewById(ResourceIds.askRootStart).performClick();
        MonitorScreen.await(() -> !MonitorScreen.shown(cache, android.R.id.progress));
        assertEquals("ls /data/data", c.a.a.Shell.history().get(0));
        String[] packages = new File("/data/data").list();
        int count = packages == null ? 0 : packages.length;
        assertTrue(MonitorScreen.text(cache, ResourceIds.cacheNumApps).startsWith(count + " "));
        assertEquals(count == 0, MonitorScreen.shown(cache, ResourceIds.empty));

        c.a.a.Shell.clearHistory();
        cache.getView().findViewById(ResourceIds.deleteAll).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(cache.getString(StringRes.full_version_feature_title), shadowOf(dialog).getTitle().toString());
        // The pause gives any background work time to issue commands, so an empty history
        // afterwards shows that the delete-all click ran none.
        Thread.sleep(200);
        assertTrue(c.a.a.Shell.history().isEmpty());
    }

    /**
     * Returns true at the first path whose trimmed content parses as an integer above zero.
     * Missing files, read errors and non-numbers are skipped, so a file holding 0 or N/A counts as
     * no sensor.
     */
    private static boolean readsPositive(String... paths) {
        for (String path : paths) {
            try {
                if (Integer.parseInt(new String(Files.readAllBytes(Paths.get(path))).trim()) > 0) {
                    return true;
                }
            } catch (Exception ignored) {
            }
        }
        return false;
    }
}
