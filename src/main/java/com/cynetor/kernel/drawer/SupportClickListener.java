/*
 * Debounced through ButterKnife's base class, which drops quick repeat taps; each tap that gets
 * through hands the support view to onSecondaryClick, shared with settings and feedback.
 */
package com.cynetor.kernel.drawer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler bound to the support drawer item; passes the tapped view to onSecondaryClick.
 */
class SupportClickListener extends DebouncingOnClickListener {
    final NavigationDrawerFragment fragment;

    SupportClickListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onSecondaryClick(view);
    }
}
