/*
 * Gives a plain Preference the app's shared preference row layout, the same layout the checkbox
 * preference inflates. Everything except view creation is inherited, and the constructors forward
 * unchanged so XML attributes and styles still apply.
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

public class CustomPreference extends Preference {

    /**
     * Available from Lollipop only; older releases reach one of the three shorter constructors.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPreference(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        // The inflater comes from the parent's context so that theme attributes resolve as they do
        // for the surrounding list.
        final LayoutInflater inflater = (LayoutInflater)parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching is left to the list, so the inflated row is returned unparented and a new one
        // is built each time the framework asks for a view.
        return inflater.inflate(R.layout.preference, parent, false);
    }
}
