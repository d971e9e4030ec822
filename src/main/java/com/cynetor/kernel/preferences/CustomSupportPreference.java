/*
 * Works like the plain custom preference but inflates a separate support row layout. Preferences
 * that need that appearance can therefore be declared with this class in XML. State and click
 * behaviour are inherited unchanged from Preference.
 */
package com.cynetor.kernel.preferences;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynetor.kernel.R;

public class CustomSupportPreference extends Preference {

    /**
     * Requires Lollipop or later, like the matching framework constructor it forwards to.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomSupportPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomSupportPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomSupportPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSupportPreference(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        // The parent's context supplies the inflater, so the row follows the list's theme.
        final LayoutInflater inflater = (LayoutInflater)parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout inflated here is preference_support, not the shared preference layout. The
        // row is returned unattached for the list to insert.
        return inflater.inflate(R.layout.preference_support, parent, false);
    }
}
