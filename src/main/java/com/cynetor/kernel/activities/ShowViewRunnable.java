/*
 * Makes the given TextView visible when run. The InAppPurchasesActivity reference is stored, but
 * run touches only the view.
 */
package com.cynetor.kernel.activities;

import android.view.View;
import android.widget.TextView;

class ShowViewRunnable implements Runnable {

    final InAppPurchasesActivity activity;
    final TextView view;

    ShowViewRunnable(InAppPurchasesActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
    }
}
