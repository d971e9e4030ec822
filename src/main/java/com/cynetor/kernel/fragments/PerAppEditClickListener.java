/*
 * Sends a debounced click on a per-app profile row's edit control to that row's view holder
 * onEditClick, with the clicked view.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PerAppEditClickListener extends DebouncingOnClickListener {
    final ProfileManager$PerAppProfilesAdapter$ViewHolder$$ViewBinder binder;
    final ProfileManager.PerAppProfilesAdapter.ViewHolder holder;

    PerAppEditClickListener(ProfileManager$PerAppProfilesAdapter$ViewHolder$$ViewBinder viewBinder, ProfileManager.PerAppProfilesAdapter.ViewHolder viewHolder) {
        super();
        this.binder = viewBinder;
        this.holder = viewHolder;
    }

    /**
     * The base class drops repeat taps inside the debounce window, so one edit request reaches the
     * holder per window.
     */
    public void doClick(View view) {
        this.holder.onEditClick(view);
    }
}
