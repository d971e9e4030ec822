/*
 * Shows live RAM figures: a RamMonitor created with a 500 ms interval calls onMonitorUpdated,
 * which adds the current value to the graph and posts a runnable to the handler so the four text
 * views can be refreshed. Monitoring starts and stops with CpuVisibilityEvent events for the RAM
 * header, and a new monitor always replaces any old one. Graph points are kept in usageHistory
 * across view creations and copied into the new graph.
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
import com.cynetor.kernel.health.Monitor.MonitorListener;
import com.cynetor.kernel.health.MonitorView;
import com.cynetor.kernel.health.RamMonitor;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RamFragmentLite extends Fragment implements MonitorListener {

    private MonitorView monitorView;
    /**
     * Set from the graph's point list in k() and re-added in onCreateView; it stays null until
     * then, so the first graph starts empty.
     */
    private List<Float> usageHistory;
    private RamMonitor ramMonitor;
    private long refreshIntervalMs;
    private TextView usageAvgView;
    private TextView freeRamView;
    private TextView totalRamView;
    private TextView usedRamView;
    private Handler handler;

    @Override
    public void L() {
        super.L();
        // Monitoring starts here only when the view with id ram is visible.
        if (u().findViewById(R.id.ram).getVisibility() == View.VISIBLE) {
            startMonitoring();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.ram_fragment_layout, null);

        App.eventBus.a(this);

        handler = new Handler();
        // Converting milliseconds to milliseconds leaves 500, so RamMonitor gets a 500 ms
        // interval.
        refreshIntervalMs = TimeUnit.MILLISECONDS.toMillis(500);

        monitorView = (MonitorView) view.findViewById(R.id.monitorview);

        // Restore the graph points kept from the previous view
        if (usageHistory != null) {
            monitorView.dataPoints.addAll(usageHistory);
        }

        usageAvgView = (TextView) view.findViewById(R.id.usageAvg);

        freeRamView = (TextView) view.findViewById(R.id.freeRamValue);
        totalRamView = (TextView) view.findViewById(R.id.totalRamValue);
        usedRamView = (TextView) view.findViewById(R.id.usedRamValue);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears any monitor left from before; monitoring restarts only through the visibility
        // check or an event.
        stopMonitoring();
    }

    @Override
    public void c() {
        super.c();
        stopMonitoring();
    }

    public void stopMonitoring() {
        if (ramMonitor != null) {
            ramMonitor.stop();
            ramMonitor = null;
        }
    }

    public void startMonitoring() {
        // Stopping first keeps at most one monitor alive, so repeated VISIBLE events don't leave
        // older monitors running.
        if (ramMonitor != null) {
            stopMonitoring();
        }
        ramMonitor = new RamMonitor(refreshIntervalMs, true, this, u(), true);
    }

    final void updateViews() {
        if (u() == null || B()) {
            return;
        }
        // If the monitor or a view is null, for example when stopMonitoring cleared ramMonitor
        // before a posted update ran, the NullPointerException is swallowed and the old text
        // stays.
        try {
            usageAvgView.setText(ramMonitor.getUsageAvg());
            freeRamView.setText(ramMonitor.getFreeRam());
            totalRamView.setText(ramMonitor.getTotalRam());
            usedRamView.setText(ramMonitor.getUsedRam());
        } catch (NullPointerException ignored) { }

    }

    @Override
    public void onMonitorUpdated() {
        monitorView.addDataPoint(ramMonitor.currentValue);
        // Only the text refresh is posted, so it runs on the thread that created the handler in
        // onCreateView, whichever thread calls this method.
        handler.post(new UpdateViewsRunnable(this));
    }

    @Override
    public void k() {
        // Keeps a reference to the graph's points so onCreateView can re-add them when the view is
        // rebuilt.
        usageHistory = monitorView.dataPoints;
        App.eventBus.c(this);
        super.k();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onVisibilityCallback(CpuVisibilityEvent event) {
        // Only RAM header events matter; VISIBLE starts monitoring and any other visibility stops
        // it.
        if (event.getViewId() == R.id.ram_header) {
            if (event.getVisibility() == View.VISIBLE) {
                startMonitoring();
            } else {
                stopMonitoring();
            }
        }
    }
}
