package databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of fragment_klapse2: the root layout, the parameters list and the set-on-boot switch.
 */
public class Klapse2Binding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final SwitchCompat setOnBoot;

    public Klapse2Binding(LinearLayout root, RecyclerView recyclerView, SwitchCompat setOnBoot) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.setOnBoot = setOnBoot;
    }
}
