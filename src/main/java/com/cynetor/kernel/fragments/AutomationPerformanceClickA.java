/*
 * Handles a debounced click on an automation performance profile view. It casts the clicked view
 * to a TextView and passes it to the fragment's onPerformanceProfileClick.
 */
package com.cynetor.kernel.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

class AutomationPerformanceClickA extends DebouncingOnClickListener {
    final Automation$$ViewBinder binder;
    final Automation automation;
    final Finder finder;

    AutomationPerformanceClickA(Automation$$ViewBinder viewBinder, Automation automation, Finder viewFinder) {
        super();
        this.binder = viewBinder;
        this.automation = automation;
        this.finder = viewFinder;
    }

    /**
     * The cast goes through the finder, so a view that is not a TextView fails with an error
     * naming doClick and onPerformanceProfileClick. A plain cast error would not name them.
     */
    public void doClick(View view) {
        this.automation.onPerformanceProfileClick(((TextView) this.finder.castParam(
                view, "doClick", 0, "onPerformanceProfileClick", 0)));
    }
}
