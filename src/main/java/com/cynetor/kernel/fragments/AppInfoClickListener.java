/*
 * Forwards a debounced click on an app list row's info control to the row's view holder. The view
 * holder then handles it in onInfoClick.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AppInfoClickListener extends DebouncingOnClickListener {
    final ApplicationsList$AppsAdapter$ViewHolder$$ViewBinder binder;
    final ApplicationsList$AppsAdapter$ViewHolder holder;

    AppInfoClickListener(ApplicationsList$AppsAdapter$ViewHolder$$ViewBinder viewBinder, ApplicationsList$AppsAdapter$ViewHolder viewHolder) {
        super();
        this.binder = viewBinder;
        this.holder = viewHolder;
    }

    /**
     * The base class calls this only for a click that arrives while clicks are enabled, so a rapid
     * double tap yields one call. The clicked view is passed on unchanged.
     */
    public void doClick(View view) {
        this.holder.onInfoClick(view);
    }
}
