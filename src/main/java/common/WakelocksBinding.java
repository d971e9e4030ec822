package common;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * The views of fragment_wakelocks: the root layout, the wakelock blocker row, the loading
 * indicator and the list. The last argument is the layout's number and is not kept.
 */
public class WakelocksBinding {
    public final LinearLayout root;
    public final TextView textView;
    public final LinearProgressIndicator progressView;
    public final RecyclerView recyclerView;

    public WakelocksBinding(LinearLayout root, TextView blocker, LinearProgressIndicator loading,
            RecyclerView recyclerView, int layout) {
        this.root = root;
        this.textView = blocker;
        this.progressView = loading;
        this.recyclerView = recyclerView;
    }
}
