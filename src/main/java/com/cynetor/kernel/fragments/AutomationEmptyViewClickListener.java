/*
 * Handles a debounced click on the automation screen's empty view. It casts the clicked view to a
 * TextView and passes it to the fragment's onEmptyViewClick.
 */
package com.cynetor.kernel.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

class AutomationEmptyViewClickListener extends DebouncingOnClickListener {
    final Automation$$ViewBinder binder;
    final Automation automation;
    final Finder finder;

    AutomationEmptyViewClickListener(Automation$$ViewBinder viewBinder, Automation automation, Finder viewFinder) {
        super();
        this.binder = viewBinder;
        this.automation = automation;
        this.finder = viewFinder;
    }

    /**
     * The cast goes through the finder, so a view that is not a TextView fails with an error
     * naming doClick and onEmptyViewClick. A bare ClassCastException would not say where the
     * binding came from.
     */
    public void doClick(View view) {
        this.automation.onEmptyViewClick(((TextView) this.finder.castParam(
                view, "doClick", 0, "onEmptyViewClick", 0)));
    }
}
