/*
 * Attaches click listeners to the two dialog-style buttons in the target's layout, each listener
 * holding this binder and the target. No fields are bound, so unbind has nothing to reset and the
 * listeners stay on their views.
 */
package com.cynetor.kernel.activities;

import android.view.View;

import butterknife.ButterKnife;

/**
 * button1 cancels and button2 confirms; both ids are required.
 */
public class ThemeChooserActivity$$ViewBinder<T extends ThemeChooserActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, android.R.id.button1, "method 'onNegativeClick'");
        view.setOnClickListener(new ThemeNegativeClickListener(this, target));
        view = finder.findRequiredView(source, android.R.id.button2, "method 'onPositiveClick'");
        view.setOnClickListener(new ThemePositiveClickListener(this, target));
    }

    @Override public void unbind(T target) {
    }
}
