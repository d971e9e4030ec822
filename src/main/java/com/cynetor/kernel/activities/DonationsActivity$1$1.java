/*
 * Fetches the four donation prices off the UI thread and then shows them. doInBackground calls
 * DonationsActivity.loadPriceFor once per product, and each call stores the price as a view tag
 * under R.id.in_app_price. onPostExecute then runs on the UI thread and copies those tags into the
 * text views.
 */
package com.cynetor.kernel.activities;

import android.os.AsyncTask;

import com.cynetor.kernel.R;
import com.cynetor.kernel.utils.ActivityUtils;

class DonationsActivity$1$1 extends AsyncTask<Void, Void, Void> {
    /**
     * The callback object that started this task; the activity and all four price views are
     * reached through its activity field.
     */
    final DonationsActivity$1 listener;

    DonationsActivity$1$1(DonationsActivity$1 listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        DonationsActivity.loadPriceFor(this.listener.activity, this.listener.activity.beerPrice, "because_beer");
        DonationsActivity.loadPriceFor(this.listener.activity, this.listener.activity.fkuPrice, "fku");
        DonationsActivity.loadPriceFor(this.listener.activity, this.listener.activity.mealPrice, "meal");
        DonationsActivity.loadPriceFor(this.listener.activity, this.listener.activity.bigMealPrice, "big_meal");
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Skips the view updates once the activity is destroyed, because the task can finish after
        // the screen is gone.
        if (!ActivityUtils.isDestroyed(this.listener.activity)) {
            // Any exception here is swallowed, so views after the failing one keep their old text.
            try {
                this.listener.activity.beerPrice.setText((String) this.listener.activity.beerPrice.getTag(R.id.in_app_price));
                this.listener.activity.fkuPrice.setText((String) this.listener.activity.fkuPrice.getTag(R.id.in_app_price));
                this.listener.activity.mealPrice.setText((String) this.listener.activity.mealPrice.getTag(R.id.in_app_price));
                this.listener.activity.bigMealPrice.setText((String) this.listener.activity.bigMealPrice.getTag(R.id.in_app_price));
            } catch (Exception e) {
            }
        }
    }
}
