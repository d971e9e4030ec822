/*
 * Holds the views of one of two layouts in a single type. The LinearLayout constructor fills the
 * first four fields, and the FrameLayout constructor fills the last four, leaving the others null.
 * Callers must check which root is non-null before touching the rest.
 */
package common;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * The views of fragment_wakelocks: the root layout, the wakelock blocker row, the loading
 * indicator and the list; or of fragment_app_battery_monitor: its root, the apps' power use list,
 * the dumpsys permission help and the stats. The last argument is the layout's number and is not
 * kept. The fields of the other layout stay null.
 */
public class WakelocksBinding {
    /**
     * Set only by the first constructor; null when built for the battery monitor layout.
     */
    public final LinearLayout root;
    public final TextView textView;
    public final LinearProgressIndicator progressView;
    public final RecyclerView recyclerView;
    /**
     * Set only by the second constructor; null when built for the wakelocks layout.
     */
    public final FrameLayout frameRoot;
    public final RecyclerView appsPowerUsage;
    public final TextView dumpsysPermissionHelp;
    public final NestedScrollView stats;

    public WakelocksBinding(LinearLayout root, TextView blocker, LinearProgressIndicator loading,
            RecyclerView recyclerView, int layout) {
        this.root = root;
        this.textView = blocker;
        this.progressView = loading;
        this.recyclerView = recyclerView;
        this.frameRoot = null;
        this.appsPowerUsage = null;
        this.dumpsysPermissionHelp = null;
        this.stats = null;
    }

    public WakelocksBinding(FrameLayout root, RecyclerView appsPowerUsage,
            TextView dumpsysPermissionHelp, NestedScrollView stats, int layout) {
        this.root = null;
        this.textView = null;
        this.progressView = null;
        this.recyclerView = null;
        this.frameRoot = root;
        this.appsPowerUsage = appsPowerUsage;
        this.dumpsysPermissionHelp = dumpsysPermissionHelp;
        this.stats = stats;
    }
}
