/*
 * Forwards a debounced click to the performance profiles fragment's shared onClick, passing the
 * clicked view so that one handler can tell the controls apart.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PerformanceProfilesClickC extends DebouncingOnClickListener {
    final com.cynetor.kernel.fragments.PerformanceProfiles$$ViewBinder binder;
    final com.cynetor.kernel.fragments.PerformanceProfiles profiles;

    PerformanceProfilesClickC(com.cynetor.kernel.fragments.PerformanceProfiles$$ViewBinder viewBinder, com.cynetor.kernel.fragments.PerformanceProfiles performanceProfiles) {
        super();
        this.binder = viewBinder;
        this.profiles = performanceProfiles;
    }

    /**
     * The fragment's handler receives the view itself, so it must branch on that view. Repeat taps
     * inside the debounce window are dropped.
     */
    public void doClick(View view) {
        this.profiles.onClick(view);
    }
}
