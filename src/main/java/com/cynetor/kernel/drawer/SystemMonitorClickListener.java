/*
 * Debounced through ButterKnife's base class, which drops quick repeat taps; each tap that gets
 * through hands the system monitor view to onSystemMonitorClick, which no other item uses.
 */
package com.cynetor.kernel.drawer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler bound to the system monitor drawer item; passes the tapped view to onSystemMonitorClick.
 */
class SystemMonitorClickListener extends DebouncingOnClickListener {
    final NavigationDrawerFragment fragment;

    SystemMonitorClickListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onSystemMonitorClick(view);
    }
}
