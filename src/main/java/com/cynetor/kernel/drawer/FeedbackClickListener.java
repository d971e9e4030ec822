/*
 * Debounced through ButterKnife's base class, which drops quick repeat taps; each tap that gets
 * through hands the feedback view to onSecondaryClick, shared with settings and support.
 */
package com.cynetor.kernel.drawer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler bound to the feedback drawer item; passes the tapped view to onSecondaryClick.
 */
class FeedbackClickListener extends DebouncingOnClickListener {
    final NavigationDrawerFragment fragment;

    FeedbackClickListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onSecondaryClick(view);
    }
}
