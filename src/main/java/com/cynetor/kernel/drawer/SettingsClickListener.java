/*
 * Debounced through ButterKnife's base class, which drops quick repeat taps; each tap that gets
 * through hands the settings view to onSecondaryClick, shared with support and feedback.
 */
package com.cynetor.kernel.drawer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler bound to the settings drawer item; passes the tapped view to onSecondaryClick.
 */
class SettingsClickListener extends DebouncingOnClickListener {
    final NavigationDrawerFragment fragment;

    SettingsClickListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onSecondaryClick(view);
    }
}
