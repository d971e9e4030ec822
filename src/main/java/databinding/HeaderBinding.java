package databinding;

import android.widget.TextView;

/**
 * A section header: a bare TextView that is both the root and the title.
 */
public class HeaderBinding {
    public final TextView root;
    public final TextView title;

    public HeaderBinding(TextView root, TextView title) {
        this.root = root;
        this.title = title;
    }
}
