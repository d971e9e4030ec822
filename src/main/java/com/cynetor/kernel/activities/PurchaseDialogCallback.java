/*
 * Finishes the InAppPurchasesActivity when the MaterialDialog button it is registered on is
 * pressed. The button pressed does not change the result.
 */
package com.cynetor.kernel.activities;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class PurchaseDialogCallback implements MaterialDialog.SingleButtonCallback {

    final InAppPurchasesActivity activity;

    PurchaseDialogCallback(InAppPurchasesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction button) {
        activity.finish();
    }
}
