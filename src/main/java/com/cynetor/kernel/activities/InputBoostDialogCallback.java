/*
 * Finishes the InputBoostFreqHMP activity when the MaterialDialog button it is registered on is
 * pressed. Which button was pressed does not change the outcome.
 */
package com.cynetor.kernel.activities;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class InputBoostDialogCallback implements MaterialDialog.SingleButtonCallback {

    final InputBoostFreqHMP activity;

    InputBoostDialogCallback(InputBoostFreqHMP activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction button) {
        activity.finish();
    }

}
