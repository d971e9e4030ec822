/*
 * Starts a purchase through the activity's BillingProcessor, using the product id stored as the
 * clicked view's tag. The processor must already be assigned before any button is clicked.
 */
package com.cynetor.kernel.activities;

import android.view.View;

class PurchaseClickListener implements View.OnClickListener {

    final InAppPurchasesActivity activity;

    PurchaseClickListener(InAppPurchasesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String productId = (String) v.getTag();
        activity.billingProcessor.purchase(activity, productId);
    }
}
