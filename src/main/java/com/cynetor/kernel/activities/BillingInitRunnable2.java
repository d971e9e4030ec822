/*
 * Runs on the worker thread started by PurchaseDialogShowListener. It lowers that thread to
 * background priority, then builds the BillingProcessor and stores it on the
 * InAppPurchasesActivity, which is also passed in as the billing handler.
 */
package com.cynetor.kernel.activities;

import android.os.Process;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

class BillingInitRunnable2 implements Runnable {

    final PurchaseDialogShowListener parent;

    BillingInitRunnable2(PurchaseDialogShowListener dialogShowListener) {
        this.parent = dialogShowListener;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        parent.activity.billingProcessor =
                new BillingProcessor(App.context, App.getResString(R.string
                        .maigode), parent.activity);
    }
}
