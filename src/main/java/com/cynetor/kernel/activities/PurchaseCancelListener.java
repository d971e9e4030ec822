/*
 * Finishes the InAppPurchasesActivity when the dialog this listener is attached to is cancelled,
 * so the purchase screen closes together with its dialog.
 */
package com.cynetor.kernel.activities;

import android.content.DialogInterface;

class PurchaseCancelListener implements DialogInterface.OnCancelListener {

    final InAppPurchasesActivity activity;

    PurchaseCancelListener(InAppPurchasesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
