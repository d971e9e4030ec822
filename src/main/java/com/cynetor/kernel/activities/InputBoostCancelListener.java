/*
 * Finishes the InputBoostFreqHMP activity when the dialog this listener is attached to is
 * cancelled, so the screen closes together with its dialog.
 */
package com.cynetor.kernel.activities;

import android.content.DialogInterface;

class InputBoostCancelListener implements DialogInterface.OnCancelListener {

    final InputBoostFreqHMP activity;

    InputBoostCancelListener(InputBoostFreqHMP activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
