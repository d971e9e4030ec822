/*
 * Screen offering four donation products as cards, each showing a price and starting a purchase
 * when tapped. onCreate binds the views and sets up edge-to-edge insets. When c.a(this) allows it,
 * onCreate also creates billingProcessor with a DonationsActivity$1 listener, which later loads
 * prices through loadPriceFor. Clicks, activity results and teardown all go through
 * billingProcessor. Each of them first checks it for null, because it is not created when the
 * check in onCreate fails.
 */
package com.cynetor.kernel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.a.b_2;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.WindowInsets;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a.a.a.a.c;
import com.cynetor.kernel.R;
import com.cynetor.kernel.utils.StringCodec;

public class DonationsActivity extends android.support.v7.app.e {
    /**
     * Turned into a String with the platform default charset and passed as the third argument when
     * billingProcessor is created.
     */
    private static final byte[] licenseKey = {48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48};
    protected @BindView(R.id.parent) View parent;
    protected @BindView(R.id.content) View content;
    protected @BindView(R.id.card_beer) CardView beer;
    protected @BindView(R.id.card_fku) CardView fku;
    protected @BindView(R.id.card_meal) CardView meal;
    protected @BindView(R.id.card_big_meal) CardView bigMeal;
    protected @BindView(R.id.beer_price) TextView beerPrice;
    protected @BindView(R.id.fku_price) TextView fkuPrice;
    protected @BindView(R.id.meal_price) TextView mealPrice;
    protected @BindView(R.id.big_meal_price) TextView bigMealPrice;
    /**
     * Stays null unless c.a(this) returns true in onCreate.
     */
    c billingProcessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean billingReady;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate);
        // Must run before the inset listener and the ripple setup, which both use the bound views.
        ButterKnife.bind(this);
        // Draw behind translucent status and navigation bars
        getWindow().addFlags(Integer.MIN_VALUE);
        getWindow().setFlags(67108864, 67108864);
        getWindow().setFlags(134217728, 134217728);
        this.parent.setOnApplyWindowInsetsListener(this::applyWindowInsets);
        if (c.a(this)) {
            billingReady = true;
        } else {
            billingReady = false;
        }
        if (billingReady) {
            this.billingProcessor = c.a(this, StringCodec.decode(getString(R.string.gandalf), 20), new String(licenseKey), new DonationsActivity$1(this));
            // Called once, right after creation, with the listener already attached.
            this.billingProcessor.c();
        }
        // The meal card gets the white ripple; the other three get the teal one.
        this.beer.setForeground(b_2.a(this, R.drawable.ripple_teal));
        this.fku.setForeground(b_2.a(this, R.drawable.ripple_teal));
        this.meal.setForeground(b_2.a(this, R.drawable.ripple_white));
        this.bigMeal.setForeground(b_2.a(this, R.drawable.ripple_teal));
    }

    private void loadPrice(TextView priceView, String productId) {
        if (priceView != null) {
            String price = null;
            try {
                // Any exception from the lookup leaves price null, including the one thrown when
                // billingProcessor is null.
                price = this.billingProcessor.d(productId).o;
            } catch (Exception e) {
            }
            // A missing price leaves the existing tag untouched, so the later setText uses
            // whatever the tag already held.
            if (price != null) {
                priceView.setTag(R.id.in_app_price, price);
            }
        }
    }

    // Lets the background price task reach the private loader
    static void loadPriceFor(DonationsActivity activity, TextView priceView, String productId) {
        activity.loadPrice(priceView, productId);
    }

    final WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        // Adds the insets on top of the current padding; for example, a top padding of 16 and a
        // top inset of 24 give 40.
        this.content.setPadding(this.content.getPaddingLeft() + insets.getSystemWindowInsetLeft(), this.content.getPaddingTop() + insets.getSystemWindowInsetTop(), this.content.getPaddingRight() + insets.getSystemWindowInsetRight(), this.content.getPaddingBottom() + insets.getSystemWindowInsetBottom());
        // Removing the listener makes this run only once; a second dispatch would add the insets
        // again, giving 64 in the example above.
        this.parent.setOnApplyWindowInsetsListener(null);
        // Consuming the insets keeps child views from applying them a second time.
        return insets.consumeSystemWindowInsets();
    }

    @OnClick
    protected void onPurchaseClick(CardView cardView) {
        // The product id is the card's tag and must be a String, or the cast throws.
        String productId = (String) cardView.getTag();
        if (this.billingProcessor != null) {
            // Without billingProcessor the tap does nothing.
            this.billingProcessor.a(this, productId);
        }
    }

    @Override
    protected void onDestroy() {
        // d() is only called when e() returns true.
        if (this.billingProcessor != null && this.billingProcessor.e()) {
            this.billingProcessor.d();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super.onActivityResult runs only when billingProcessor exists and its a(...) returns
        // false; with no billingProcessor, neither is called.
        if (this.billingProcessor != null && !this.billingProcessor.a(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
