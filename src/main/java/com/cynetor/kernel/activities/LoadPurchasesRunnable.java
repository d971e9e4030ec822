/*
 * Runs on a background-priority thread. It asks the activity to load the price of each of the five
 * donation products into its matching price view, then posts BindPurchaseButtonsRunnable to
 * App.mainHandler to wire up the buttons. If the billing processor is still null, nothing is
 * loaded or bound.
 */
package com.cynetor.kernel.activities;

import android.os.Process;

import com.cynetor.kernel.application.App;

class LoadPurchasesRunnable implements Runnable {

    final InAppPurchasesActivity activity;

    LoadPurchasesRunnable(InAppPurchasesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        if (activity.billingProcessor != null) {
            activity.loadPrice(activity.chocolateBarPrice, "chocolate_bar");
            activity.loadPrice(activity.beerPrice, "because_beer");
            activity.loadPrice(activity.fkuPrice, "fku");
            activity.loadPrice(activity.mealPrice, "meal");
            activity.loadPrice(activity.bigMealPrice, "big_meal");

            // Only bind the buttons once a billing processor exists
            App.mainHandler.post(new BindPurchaseButtonsRunnable(this));
        }
    }
}
