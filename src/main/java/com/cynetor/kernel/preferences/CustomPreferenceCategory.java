/*
 * Draws preference category headers from the app's own header layout instead of the framework's.
 * Grouping and child management are inherited unchanged from PreferenceCategory. The constructors
 * only forward to the superclass, so categories declared in XML keep their attributes, and
 * onCreateView is the sole override.
 */
package com.cynetor.kernel.preferences;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynetor.kernel.R;

public class CustomPreferenceCategory extends PreferenceCategory {

    /**
     * This constructor depends on the Lollipop style-resource argument and exists only on those
     * releases.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPreferenceCategory(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        // Header views use the parent's context, so they inflate with the same theme as the rows
        // beneath them.
        final LayoutInflater inflater = (LayoutInflater)parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header layout here is distinct from the row layout used by the other custom
        // preferences; false keeps the view unattached so the list can place it.
        return inflater.inflate(R.layout.category_header, parent, false);
    }
}
