/*
 * Holds the root and list views of fragment_custom_tunables_file_manager as two final fields. They
 * are filled from separate constructor arguments, so callers decide whether they are one object.
 */
package databinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of fragment_custom_tunables_file_manager, whose root is the files list.
 */
public class FragmentCustomTunablesFileManagerBinding {
    public final RecyclerView root;
    public final RecyclerView recyclerView;

    public FragmentCustomTunablesFileManagerBinding(RecyclerView root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
}
