/*
 * Supplies a checkbox preference whose row comes from the app's own preference layout rather than
 * the platform default. Check state, persistence and click handling all stay with
 * CheckBoxPreference. The four constructors forward their arguments unchanged, so the class can be
 * declared in XML or built in code, and onCreateView is its single override.
 */
package com.cynetor.kernel.preferences;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynetor.kernel.R;

public class CustomCheckBoxPreference extends CheckBoxPreference {

    /**
     * The four-argument constructor exists in the framework only from Lollipop on, so it must not
     * be called on older releases.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomCheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomCheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCheckBoxPreference(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        // The inflater is taken from the parent's context, so the row is inflated with the theme
        // of the list that hosts it.
        final LayoutInflater inflater = (LayoutInflater)parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing false returns the row without adding it to parent, because the preference list
        // attaches the view itself.
        return inflater.inflate(R.layout.preference, parent, false);
    }
}
