/*
 * Attaches the activity's shared click listener to each of the five donation buttons, skipping any
 * button view that is null. LoadPurchasesRunnable posts this through App.mainHandler only after a
 * billing processor exists and the prices have been requested, so purchase clicks are not wired
 * earlier.
 */
package com.cynetor.kernel.activities;

class BindPurchaseButtonsRunnable implements Runnable {

    final LoadPurchasesRunnable parent;

    BindPurchaseButtonsRunnable(LoadPurchasesRunnable loadPurchasesRunnable) {
        this.parent = loadPurchasesRunnable;
    }

    @Override
    public void run() {
        if (parent.activity.chocolateBarDonation != null)
            parent.activity.chocolateBarDonation.setOnClickListener(parent.activity.clickListener);
        if (parent.activity.beerDonation != null)
            parent.activity.beerDonation.setOnClickListener(parent.activity.clickListener);
        if (parent.activity.fkuDonation != null)
            parent.activity.fkuDonation.setOnClickListener(parent.activity.clickListener);
        if (parent.activity.mealDonation != null)
            parent.activity.mealDonation.setOnClickListener(parent.activity.clickListener);
        if (parent.activity.bigMealDonation != null)
            parent.activity.bigMealDonation.setOnClickListener(parent.activity.clickListener);
    }
}
