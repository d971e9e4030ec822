/*
 * Forwards a debounced click to VoltagesActivity's onPlus25Click. The constructor stores the
 * VoltagesActivity$$ViewBinder and the activity on the listener.
 */
package com.cynetor.kernel.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VoltagePlus25ClickListener extends DebouncingOnClickListener {
    final VoltagesActivity$$ViewBinder binder;
    final VoltagesActivity activity;

    VoltagePlus25ClickListener(VoltagesActivity$$ViewBinder debouncingOnClickListener,
                               VoltagesActivity voltagesActivity) {
        super();
        binder = debouncingOnClickListener;
        activity = voltagesActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onPlus25Click();
    }
}
