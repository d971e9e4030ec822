/*
 * Holds the root and four text views of fragment_wakelock_info as final public fields, filled from
 * the constructor with no checks.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of fragment_wakelock_info: the root layout and the four value views.
 */
public class FragmentWakelockInfoBinding {
    public final LinearLayout root;
    public final TextView activeCountValue;
    public final TextView nameTitle;
    public final TextView totalValue;
    public final TextView wakeupCountValue;

    /**
     * The four TextViews come in alphabetical order of their names; since they share a type,
     * passing two in swapped places compiles and shows values under the wrong labels.
     */
    public FragmentWakelockInfoBinding(LinearLayout root, TextView activeCountValue, TextView nameTitle,
            TextView totalValue, TextView wakeupCountValue) {
        this.root = root;
        this.activeCountValue = activeCountValue;
        this.nameTitle = nameTitle;
        this.totalValue = totalValue;
        this.wakeupCountValue = wakeupCountValue;
    }
}
