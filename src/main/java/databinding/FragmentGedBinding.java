/*
 * inflate loads fragment_ged, casts its root to RecyclerView and stores it as both root and
 * recyclerView. A root of any other type fails the cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynetor.kernel.R;

/**
 * The views of fragment_ged, whose root is the parameters list.
 */
public class FragmentGedBinding {
    public final RecyclerView root;
    public final RecyclerView recyclerView;

    private FragmentGedBinding(RecyclerView root) {
        this.root = root;
        this.recyclerView = root;
    }

    public static FragmentGedBinding inflate(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout parameters and the caller
        // adds the view.
        return new FragmentGedBinding((RecyclerView) inflater.inflate(R.layout.fragment_ged, container, false));
    }
}
