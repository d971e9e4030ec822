/*
 * Fragment that shows per-CPU usage graphs plus frequency and load text, fed by a CpuMonitor built
 * with a 250 ms refresh interval and this fragment as its listener. The monitor is created by
 * startMonitor and discarded by stopMonitor. These are driven by CpuVisibilityEvent for the cpus
 * header, by L() when the cpus view is visible, and by c(). Each update writes samples into the
 * MonitorView array from MultiCpuLayout and posts the text changes to the Handler created in
 * onCreateView.
 */
package com.cynetor.kernel.system_health;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.events.CpuVisibilityEvent;
import com.cynetor.kernel.device.DeviceInfo;
import com.cynetor.kernel.utils.cpu.CpuFreqReader;
import com.cynetor.kernel.health.BaseMonitor.MonitorListener;
import com.cynetor.kernel.health.CpuMonitor;
import com.cynetor.kernel.health.MonitorView;
import com.cynetor.kernel.health.MultiCpuLayout;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CpuFragmentLite extends Fragment implements MonitorListener {
    private CpuMonitor cpuMonitor;
    private MultiCpuLayout cpuLayout;
    private TextView usageAvgView;
    private long refreshIntervalMs;
    private int cpuCount;
    private Handler handler;

    public void stopMonitor() {
        if (cpuMonitor != null) {
            cpuMonitor.stop();
            cpuMonitor = null;
        }
    }

    /**
     * Always builds a fresh CpuMonitor and stops any previous one first, so only the newest
     * monitor is referenced here.
     */
    public void startMonitor() {
        if (cpuMonitor != null) {
            stopMonitor();
        }
        cpuMonitor = new CpuMonitor(refreshIntervalMs, true, this, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.cpu_fragment_layout, container, false);
        App.eventBus.a(this);
        handler = new Handler();
        // Converting milliseconds to milliseconds leaves the value unchanged, so the interval is
        // 250.
        refreshIntervalMs = TimeUnit.MILLISECONDS.toMillis(250);
        cpuLayout = (MultiCpuLayout) v.findViewById(R.id.multiCpuLayout);
        usageAvgView = (TextView) v.findViewById(R.id.usageAvg);
        initCpus(savedInstanceState);
        return v;
    }

    private void initCpus(Bundle savedInstanceState) {
        cpuCount = DeviceInfo.getInstance().getCpuCount();
        // The CPU count is read on every call, but the layout is told to build its rows only when
        // there is no saved state.
        if (savedInstanceState == null) {
            cpuLayout.setNumCpus(cpuCount);
        }
    }

    private MonitorView[] getMonitorViews() {
        return cpuLayout.getMonitorViews();
    }

    private List<View[]> getCpuStatItems() {
        return cpuLayout.getCpuStatItems();
    }

    /**
     * Delivered on the main thread; only events for the cpus header start or stop the monitor, and
     * events for other headers are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onVisibilityCallback(CpuVisibilityEvent event) {
        if (event.getViewId() == R.id.cpus_header) {
            if (event.getVisibility() == View.VISIBLE) {
                startMonitor();
            } else {
                stopMonitor();
            }
        }
    }

    @Override
    public void onMonitorUpdate() {
        // stopMonitor may have cleared the field on the main thread
        final CpuMonitor cpuMonitor = this.cpuMonitor;
        if (cpuMonitor == null) return;

        // offset into the monitor's usage and frequency data when there is more than one cpu
        int i = cpuCount == 1 ? 0 : 1;

        // Example with cpuCount 4: the offset is 1, so view 0 gets usage[1] and view 3 gets
        // usage[4], and usage needs at least cpuCount + 1 entries; with one core, view 0 reads
        // usage[0].
        for (int cpu = 0; cpu < cpuCount; cpu++) {
            // Labels and samples are written directly in this callback, while text changes are
            // posted to the handler.
            getMonitorViews()[cpu].label = CpuFreqReader.getCpuName(cpu);
            getMonitorViews()[cpu].addSample(cpuMonitor.usage[cpu + i]);
            // Load labels use the unshifted cpu index, while frequency labels use the offset
            // index.
            if (cpuCount > 1) {
                postCpuStat(cpu,
                        cpuMonitor.getFreqLabel(cpu + i),
                        cpuMonitor.getLoadLabel(cpu));
            } else {

                postSummary(cpuMonitor.getFreqLabel(cpu + i),
                        cpuMonitor.getLoadLabel(0),
                        cpuMonitor.getTempLabel(0),
                        cpuMonitor.getGovernorLabel(0));
            }
        }
    }

    void setUsageAvg(final String text) {
        try {
            usageAvgView.setText(text);
        } catch (NullPointerException e) {
        }
    }

    /**
     * The work is queued on the handler so the TextViews are updated on the thread that created it
     * in onCreateView.
     */
    private void postCpuStat(int cpu, final String freq, final String load) {
        final int _cpu = cpu;
        handler.post(new PostCpuStatTask(this, _cpu, freq, load));
    }

    private void postSummary(String minFreq, String maxFreq, String load, String temp) {
        handler.post(new PostSummaryTask(this, minFreq));
    }

    /**
     * Out-of-range indices are skipped; views[1] to views[3] of a row must be TextViews for the
     * name, frequency and load, and a NullPointerException from any lookup ends the update without
     * effect.
     */
    void updateCpuStat(int cpu, String freq, String load) {
        try {
            List<View[]> viewArray = getCpuStatItems();
            if (cpu >= 0 && cpu < viewArray.size()) {
                View[] views = viewArray.get(cpu);
                ((TextView) views[1]).setText(String.format(Locale.US, "CPU %d", cpu));
                ((TextView) views[2]).setText(freq);
                ((TextView) views[3]).setText(load);
            }
        } catch (NullPointerException e) {
            return;
        }
    }

    @Override
    public void L() {
        super.L();
        // The monitor restarts only if the cpus section is currently visible; otherwise it waits
        // for a visibility event.
        if (u().findViewById(R.id.cpus).getVisibility() == View.VISIBLE) {
            startMonitor();
        }
    }

    @Override
    public void c() {
        super.c();
        // Stopping the monitor after super.c() ends the periodic updates.
        stopMonitor();
    }

    @Override
    public void k() {
        App.eventBus.c(this);
        super.k();
    }
}
