/*
 * Debounced through ButterKnife's base class, which drops quick repeat taps; each tap that gets
 * through hands the kernel settings view to the fragment's shared onClick.
 */
package com.cynetor.kernel.drawer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler bound to the kernel settings drawer item; passes the tapped view to onClick.
 */
class KernelSettingsClickListener extends DebouncingOnClickListener {
    final NavigationDrawerFragment fragment;

    KernelSettingsClickListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
