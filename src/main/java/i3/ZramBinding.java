/*
 * Gives typed access to the fragment_gpu_monitor layout's root and graph.
 */
package i3;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cynetor.kernel.R;
import com.cynetor.kernel.health.MonitorView;

/**
 * The views of fragment_gpu_monitor: the root layout and its graph.
 */
public class ZramBinding {
    public final FrameLayout root;
    public final MonitorView monitorView;

    public ZramBinding(FrameLayout root, MonitorView monitorView) {
        this.root = root;
        this.monitorView = monitorView;
    }

    /**
     * Inflates without attaching, so the caller adds the root; the casts need a FrameLayout root
     * and a MonitorView under the id monitor_view.
     */
    public static ZramBinding inflate(LayoutInflater inflater, ViewGroup container) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.fragment_gpu_monitor, container, false);
        // monitorView is null if no view has that id.
        return new ZramBinding(root, (MonitorView) root.findViewById(R.id.monitor_view));
    }
}
