/*
 * Forwards a click, after DebouncingOnClickListener's filtering, to ThemeChooserActivity's
 * onNegativeClick. The constructor stores the ThemeChooserActivity$$ViewBinder and the activity.
 */
package com.cynetor.kernel.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ThemeNegativeClickListener extends DebouncingOnClickListener {
    final ThemeChooserActivity$$ViewBinder binder;
    final ThemeChooserActivity activity;

    ThemeNegativeClickListener(ThemeChooserActivity$$ViewBinder debouncingOnClickListener,
                               ThemeChooserActivity themeChooserActivity) {
        super();
        binder = debouncingOnClickListener;
        activity = themeChooserActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onNegativeClick();
    }
}
