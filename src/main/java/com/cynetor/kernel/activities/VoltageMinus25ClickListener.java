/*
 * Forwards a debounced click to VoltagesActivity's onMinus25Click. The constructor stores the
 * VoltagesActivity$$ViewBinder and the activity on the listener.
 */
package com.cynetor.kernel.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VoltageMinus25ClickListener extends DebouncingOnClickListener {
    final VoltagesActivity$$ViewBinder binder;
    final VoltagesActivity activity;

    VoltageMinus25ClickListener(VoltagesActivity$$ViewBinder debouncingOnClickListener,
                                VoltagesActivity voltagesActivity) {
        super();
        binder = debouncingOnClickListener;
        activity = voltagesActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onMinus25Click();
    }
}
