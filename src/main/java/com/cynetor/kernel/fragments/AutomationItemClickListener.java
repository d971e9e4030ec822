/*
 * Routes a debounced click on an automation list row to that row's view holder onClick. The view
 * holder gets the clicked view as a TextView, cast through the ButterKnife finder.
 */
package com.cynetor.kernel.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

class AutomationItemClickListener extends DebouncingOnClickListener {
    final Automation$ItemsAdapter$ViewHolder$$ViewBinder binder;
    final Automation$ItemsAdapter$ViewHolder holder;
    /**
     * Kept so that doClick can check the cast and report the listener and target method names when
     * the view has the wrong type.
     */
    final Finder finder;

    AutomationItemClickListener(Automation$ItemsAdapter$ViewHolder$$ViewBinder viewBinder,
                                Automation$ItemsAdapter$ViewHolder viewHolder,
                                Finder viewFinder) {
        super();
        this.binder = viewBinder;
        this.holder = viewHolder;
        this.finder = viewFinder;
    }

    /**
     * The clicked view must be a TextView. If it is not, castParam fails with a message naming
     * doClick and onClick, parameter 0.
     */
    public void doClick(View view) {
        this.holder.onClick(((TextView) this.finder.castParam(view,
                "doClick", 0, "onClick", 0)));
    }
}
