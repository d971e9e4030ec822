/*
 * When the purchase dialog appears, checks whether the in-app billing service is available. Only
 * if it is does it start a new thread running BillingInitRunnable2, so the BillingProcessor is
 * built away from the calling thread.
 */
package com.cynetor.kernel.activities;

import android.content.DialogInterface;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.cynetor.kernel.application.App;

class PurchaseDialogShowListener implements DialogInterface.OnShowListener {

    final InAppPurchasesActivity activity;

    PurchaseDialogShowListener(InAppPurchasesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (BillingProcessor.isIabServiceAvailable(App.context)) {
            // We can start loading
            Thread billingInitThread = new Thread(new BillingInitRunnable2(this));
            billingInitThread.start();
        }
    }
}
