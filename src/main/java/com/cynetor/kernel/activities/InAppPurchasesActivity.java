/*
 * Inflates the donation layout, keeps each product's row and price view, and shows the layout in a
 * MaterialDialog whose show, cancel and button callbacks are separate listener classes holding
 * this activity. Once billing is ready, a new thread runs LoadPurchasesRunnable. loadPrice posts
 * each price and a ShowViewRunnable to the main handler.
 */
package com.cynetor.kernel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

/**
 * Donation screen: a dialog listing the five donation products. Prices show and the rows take taps
 * only once the billing service has answered; closing the dialog closes the screen.
 */
public class InAppPurchasesActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    /**
     * This class never assigns it, so onActivityResult and onDestroy check it for null.
     */
    BillingProcessor billingProcessor;

    TextView chocolateBarPrice;
    TextView beerPrice;
    TextView fkuPrice;
    TextView mealPrice;
    TextView bigMealPrice;

    View chocolateBarDonation;
    View beerDonation;
    View fkuDonation;
    View mealDonation;
    View bigMealDonation;

    final PurchaseClickListener clickListener = new PurchaseClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view is inflated with a null parent, so the root's layout params are ignored; the
        // dialog's custom view then holds it, wrapped in a scroll view.
        View view = getLayoutInflater().inflate(R.layout.dialog_donations, null);

        chocolateBarDonation = view.findViewById(R.id.chocolate_bar);
        beerDonation = view.findViewById(R.id.because_beer);
        fkuDonation = view.findViewById(R.id.fku);
        mealDonation = view.findViewById(R.id.meal);
        bigMealDonation = view.findViewById(R.id.big_meal);

        // A missing id leaves that price view null, and loadPrice skips null views.
        chocolateBarPrice = (TextView) view.findViewById(R.id.chocolate_bar_price);
        beerPrice = (TextView) view.findViewById(R.id.because_beer_price);
        fkuPrice = (TextView) view.findViewById(R.id.fku_price);
        mealPrice = (TextView) view.findViewById(R.id.meal_price);
        bigMealPrice = (TextView) view.findViewById(R.id.big_meal_price);

        new MaterialDialog.Builder(this)
                .title(R.string.donate)
                .customView(view, true)
                .negativeText(R.string.close)
                .showListener(new PurchaseDialogShowListener(this))
                .cancelListener(new PurchaseCancelListener(this))
                .onAny(new PurchaseDialogCallback(this))
                .show();
    }

    /**
     * Runs off the main thread; the price is shown through the main handler.
     */
    void loadPrice(final TextView priceView, String productId) {
        // A null result means the billing service returned no listing for this product, and
        // nothing is shown.
        SkuDetails details = billingProcessor.getPurchaseListingDetails(productId);

        if (details != null && priceView != null) {
            // The text is copied into a final local so the posted runnable can set it on the main
            // thread, where views may be touched.
            final String price = details.priceText;
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    priceView.setText(price);
                }
            });
            App.mainHandler.post(new ShowViewRunnable(this, priceView));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor takes the results of its own purchase flow. Anything it does not
        // claim, and every result while it is null, goes to the default handling.
        if (billingProcessor == null || !billingProcessor.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    @Override
    public void onBillingInitialized() {
        // Prices load on a new thread so the billing lookups in loadPrice stay off the main
        // thread.
        new Thread(new LoadPurchasesRunnable(this)).start();
    }

    @Override
    protected void onDestroy() {
        // Release is skipped when no processor was ever created.
        if (billingProcessor != null)
            billingProcessor.release();

        super.onDestroy();
    }
}
