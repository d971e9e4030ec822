/*
 * Fills VoltagesActivity's toolbar and list fields from the inflated layout, and wires the plus-25
 * and minus-25 buttons to listeners holding this binder and the target. A missing id makes
 * findRequiredView fail with the quoted description.
 */
package com.cynetor.kernel.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.cynetor.kernel.R;

/**
 * The toolbar, the list and both 25 mV buttons are required.
 */
public class VoltagesActivity$$ViewBinder<T extends VoltagesActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.my_toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, android.R.id.list, "field 'listView'");
        target.listView = finder.castView(view, android.R.id.list, "field 'listView'");
        view = finder.findRequiredView(source, R.id.plus_25, "method 'onPlus25Click'");
        view.setOnClickListener(new VoltagePlus25ClickListener(this, target));
        view = finder.findRequiredView(source, R.id.minus_25, "method 'onMinus25Click'");
        view.setOnClickListener(new VoltageMinus25ClickListener(this, target));
    }

    /**
     * Only the two view fields are cleared; the button listeners stay on their views.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.listView = null;
    }
}
