/*
 * Forwards a click, after DebouncingOnClickListener's filtering, to ThemeChooserActivity's
 * onPositiveClick. The constructor stores the ThemeChooserActivity$$ViewBinder and the activity.
 */
package com.cynetor.kernel.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ThemePositiveClickListener extends DebouncingOnClickListener {
    final ThemeChooserActivity$$ViewBinder binder;
    final ThemeChooserActivity activity;

    ThemePositiveClickListener(ThemeChooserActivity$$ViewBinder debouncingOnClickListener,
                               ThemeChooserActivity themeChooserActivity) {
        super();
        binder = debouncingOnClickListener;
        activity = themeChooserActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onPositiveClick();
    }
}
