/*
 * Fragment that graphs disk I/O and shows average usage and read and write speeds, fed by an
 * IoMonitor built with a 500 ms refresh interval. It follows the same pattern as GpuFragment. The
 * monitor is started and stopped by CpuVisibilityEvent for the disk I/O header, by L() when the
 * disk_io view is visible, and by c(). The graph history is kept across view recreation through
 * savedHistory.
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
import com.cynetor.kernel.health.BaseMonitor.MonitorListener;
import com.cynetor.kernel.health.IoMonitor;
import com.cynetor.kernel.health.MonitorView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IoFragmentLite extends Fragment implements MonitorListener {
    private IoMonitor ioMonitor;
    private MonitorView monitorView;
    private TextView usageAvgView;
    private TextView readSpeedView;
    private TextView writeSpeedView;
    private List<Float> savedHistory;
    private long refreshIntervalMs;
    private Handler handler;

    public void stopMonitor() {
        if (ioMonitor != null) {
            ioMonitor.stop();
            ioMonitor = null;
        }
    }

    /**
     * Replaces any running monitor, so only the newest IoMonitor is referenced here.
     */
    public void startMonitor() {
        if (ioMonitor != null) {
            stopMonitor();
        }
        ioMonitor = new IoMonitor(refreshIntervalMs, true, this, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.io_fragment_layout, null);
        App.eventBus.a(this);
        handler = new Handler();
        // Equals 500, since converting milliseconds to milliseconds leaves the value unchanged.
        refreshIntervalMs = TimeUnit.MILLISECONDS.toMillis(500);
        monitorView = (MonitorView) v.findViewById(R.id.monitorview);
        if (savedHistory != null) {
            monitorView.history.addAll(savedHistory);
        }
        usageAvgView = (TextView) v.findViewById(R.id.usageAvg);
        readSpeedView = (TextView) v.findViewById(R.id.readSpeedValue);
        writeSpeedView = (TextView) v.findViewById(R.id.writeSpeedValue);
        return v;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onVisibilityCallback(CpuVisibilityEvent event) {
        // Only events for the disk I/O header count; VISIBLE starts a new monitor, and any other
        // visibility stops it.
        if (event.getViewId() == R.id.disk_io_header) {
            if (event.getVisibility() == View.VISIBLE) {
                startMonitor();
            } else {
                stopMonitor();
            }
        }
    }

    @Override
    public void onMonitorUpdate() {
        // Unlike the GPU screen, the graph sample is added inside the guarded try, so nothing is
        // drawn when the guard returns early or ioMonitor is null.
        handler.post(() -> {
            if (u() == null || B()) return;
            try {
                monitorView.addSample(ioMonitor.samples);
                usageAvgView.setText(ioMonitor.getUsageAvg());
                readSpeedView.setText(ioMonitor.getReadSpeed());
                writeSpeedView.setText(ioMonitor.getWriteSpeed());
            } catch (NullPointerException ignored) {
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears any monitor left from a previous view before L() decides whether to start one.
        stopMonitor();
    }

    @Override
    public void L() {
        super.L();
        // Starts only when the disk_io view is currently visible.
        if (u().findViewById(R.id.disk_io).getVisibility() == View.VISIBLE) {
            startMonitor();
        }
    }

    @Override
    public void c() {
        super.c();
        stopMonitor();
    }

    @Override
    public void k() {
        // Kept so the next onCreateView can add these samples back to the new graph.
        savedHistory = monitorView.history;
        App.eventBus.c(this);
        super.k();
    }
}
