/*
 * Fragment that graphs a GPU sample and shows four stat values, fed by a GpuMonitor built with a
 * 500 ms refresh interval and this fragment as its listener. startMonitor and stopMonitor are
 * driven by CpuVisibilityEvent for the gpu header, by L() when the gpu view is visible, and by
 * c(). The graph's history list is kept in savedHistory by k() and added back in the next
 * onCreateView, so the graph keeps its samples when the view is recreated.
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
import com.cynetor.kernel.health.GpuMonitor;
import com.cynetor.kernel.health.MonitorView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GpuFragment extends Fragment implements MonitorListener {
    private GpuMonitor gpuMonitor;
    private MonitorView monitorView;
    private TextView statValue0View;
    private TextView statValue1View;
    private TextView statValue2View;
    private TextView statValue3View;
    /**
     * Holds the previous view's history list; null until k() has run once.
     */
    private List<Float> savedHistory;
    private long refreshIntervalMs;
    private Handler handler;

    public void stopMonitor() {
        if (gpuMonitor != null) {
            gpuMonitor.stop();
            gpuMonitor = null;
        }
    }

    public void startMonitor() {
        if (gpuMonitor != null) {
            stopMonitor();
        }
        gpuMonitor = new GpuMonitor(refreshIntervalMs, true, this, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's layout params are not applied.
        View v = inflater.inflate(R.layout.gpu_fragment_layout, null);
        App.eventBus.a(this);
        handler = new Handler();
        refreshIntervalMs = TimeUnit.MILLISECONDS.toMillis(500);
        monitorView = (MonitorView) v.findViewById(R.id.monitorview);
        if (savedHistory != null) {
            // Restores samples from the earlier view before any new ones arrive.
            monitorView.history.addAll(savedHistory);
        }
        statValue0View = (TextView) v.findViewById(R.id.statValue0);
        statValue1View = (TextView) v.findViewById(R.id.statValue1);
        statValue2View = (TextView) v.findViewById(R.id.statValue2);
        statValue3View = (TextView) v.findViewById(R.id.statValue3);
        return v;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onVisibilityCallback(CpuVisibilityEvent event) {
        if (event.getViewId() == R.id.gpu_header) {
            if (event.getVisibility() == View.VISIBLE) {
                startMonitor();
            } else {
                stopMonitor();
            }
        }
    }

    @Override
    public void onMonitorUpdate() {
        // The graph sample and the text views are both updated through the handler.
        handler.post(() -> {
            // The field is read inside the runnable, so a monitor stopped between the callback and
            // the run skips the sample.
            if (gpuMonitor != null) {
                monitorView.addSample(gpuMonitor.getSample());
            }
            if (u() == null || B()) return;
            // A NullPointerException from the monitor or the views is ignored, and the previous
            // text stays in place.
            try {
                statValue0View.setText(gpuMonitor.getStatValue0());
                statValue1View.setText(gpuMonitor.getStatValue1());
                statValue2View.setText(gpuMonitor.getStatValue2());
                statValue3View.setText(gpuMonitor.getStatValue3());
            } catch (NullPointerException ignored) {
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any monitor left from an earlier view is stopped once the new view exists; L() or a
        // visibility event starts a new one.
        stopMonitor();
    }

    @Override
    public void L() {
        super.L();
        if (u().findViewById(R.id.gpu).getVisibility() == View.VISIBLE) {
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
        // Keeping the history list here lets the next onCreateView refill the new graph.
        savedHistory = monitorView.history;
        App.eventBus.c(this);
        super.k();
    }
}
