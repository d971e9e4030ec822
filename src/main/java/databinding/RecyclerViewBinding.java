/*
 * Gives callers named access to the recycler_view layout's list.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynetor.kernel.R;

/**
 * The view of recycler_view: one RecyclerView, which is also the root.
 */
public class RecyclerViewBinding {
    public final RecyclerView root;
    public final RecyclerView recyclerView;

    public RecyclerViewBinding(RecyclerView root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    /**
     * Inflates without attaching to the container, so the caller adds the root itself; the cast
     * throws if the layout's root is not a RecyclerView.
     */
    public static RecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup container) {
        RecyclerView view = (RecyclerView) inflater.inflate(R.layout.recycler_view, container, false);
        // Passing one view twice makes root and recyclerView the same object.
        return new RecyclerViewBinding(view, view);
    }
}
