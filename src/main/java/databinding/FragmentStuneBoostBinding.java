/*
 * Holds the root and list views of fragment_stune_boost as two final fields. They are filled from
 * separate constructor arguments, and nothing here checks that they are the same view.
 */
package databinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view of fragment_stune_boost: one RecyclerView, which is also the root.
 */
public class FragmentStuneBoostBinding {
    public final RecyclerView root;
    public final RecyclerView recyclerView;

    public FragmentStuneBoostBinding(RecyclerView root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
}
