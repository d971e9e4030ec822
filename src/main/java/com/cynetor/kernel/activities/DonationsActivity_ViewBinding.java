/*
 * Connects DonationsActivity's fields to views found under a source view, and later clears them.
 * The constructor looks up each view by id and stores it in the matching activity field. For the
 * four cards it also keeps the view here and installs a click listener that calls onPurchaseClick.
 * unbind undoes this once: it nulls the activity fields, detaches the listeners and forgets the
 * card views. A second call to unbind throws.
 */
package com.cynetor.kernel.activities;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.cynetor.kernel.R;

public class DonationsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private DonationsActivity target;
    /**
     * The four card views are kept only so unbind can remove their click listeners.
     */
    private View beerView;
    private View fkuView;
    private View mealView;
    private View bigMealView;

    public DonationsActivity_ViewBinding(DonationsActivity target, View source) {
        this.target = target;
        target.parent = b_2.a(source, R.id.parent, "field 'parent'");
        target.content = b_2.a(source, R.id.content, "field 'content'");
        // Each card is looked up once as a plain View. It is stored in the activity as a CardView
        // through b_2.c, and here as the view used for unbinding.
        View view = b_2.a(source, R.id.card_beer, "field 'beer' and method 'onPurchaseClick'");
        target.beer = b_2.c(view, R.id.card_beer, "field 'beer'", CardView.class);
        this.beerView = view;
        // The anonymous listener captures target, so the card keeps a reference to the activity
        // until unbind removes the listener. Every card forwards the clicked view, via b_2.a with
        // CardView.class, to the same onPurchaseClick, which picks the product from the card's
        // tag.
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clicked) {
                target.onPurchaseClick(b_2.a(clicked, "doClick", 0, "onPurchaseClick", 0, CardView.class));
            }
        });
        view = b_2.a(source, R.id.card_fku, "field 'fku' and method 'onPurchaseClick'");
        target.fku = b_2.c(view, R.id.card_fku, "field 'fku'", CardView.class);
        this.fkuView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clicked) {
                target.onPurchaseClick(b_2.a(clicked, "doClick", 0, "onPurchaseClick", 0, CardView.class));
            }
        });
        view = b_2.a(source, R.id.card_meal, "field 'meal' and method 'onPurchaseClick'");
        target.meal = b_2.c(view, R.id.card_meal, "field 'meal'", CardView.class);
        this.mealView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clicked) {
                target.onPurchaseClick(b_2.a(clicked, "doClick", 0, "onPurchaseClick", 0, CardView.class));
            }
        });
        view = b_2.a(source, R.id.card_big_meal, "field 'bigMeal' and method 'onPurchaseClick'");
        target.bigMeal = b_2.c(view, R.id.card_big_meal, "field 'bigMeal'", CardView.class);
        this.bigMealView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clicked) {
                target.onPurchaseClick(b_2.a(clicked, "doClick", 0, "onPurchaseClick", 0, CardView.class));
            }
        });
        // The price views get no listeners, so they need no fields here for unbinding.
        target.beerPrice = b_2.b(source, R.id.beer_price, "field 'beerPrice'", TextView.class);
        target.fkuPrice = b_2.b(source, R.id.fku_price, "field 'fkuPrice'", TextView.class);
        target.mealPrice = b_2.b(source, R.id.meal_price, "field 'mealPrice'", TextView.class);
        target.bigMealPrice = b_2.b(source, R.id.big_meal_price, "field 'bigMealPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        DonationsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the steps below, so even if one of them throws, any later
        // unbind call throws at the check above.
        this.target = null;
        target.parent = null;
        target.content = null;
        target.beer = null;
        target.fku = null;
        target.meal = null;
        target.bigMeal = null;
        target.beerPrice = null;
        target.fkuPrice = null;
        target.mealPrice = null;
        target.bigMealPrice = null;
        // Each listener is removed before its view reference is dropped, so no card keeps a
        // listener that holds the activity.
        this.beerView.setOnClickListener(null);
        this.beerView = null;
        this.fkuView.setOnClickListener(null);
        this.fkuView = null;
        this.mealView.setOnClickListener(null);
        this.mealView = null;
        this.bigMealView.setOnClickListener(null);
        this.bigMealView = null;
    }
}
