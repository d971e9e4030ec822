/*
 * Forwards a click, once DebouncingOnClickListener lets it through, to DialogEditTextActivity's
 * onPositiveClick along with the clicked view. The constructor stores the ViewBinder and the
 * activity.
 */
package com.cynetor.kernel.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DialogPositiveClickListener extends DebouncingOnClickListener {
    final DialogEditTextActivity$$ViewBinder binder;
    final DialogEditTextActivity activity;

    DialogPositiveClickListener(DialogEditTextActivity$$ViewBinder debouncingOnClickListener,
                                DialogEditTextActivity dialogEditTextActivity) {
        super();
        binder = debouncingOnClickListener;
        activity = dialogEditTextActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onPositiveClick(view);
    }
}
