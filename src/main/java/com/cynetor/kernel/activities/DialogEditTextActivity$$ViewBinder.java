/*
 * Butter Knife binder for DialogEditTextActivity. It finds the root, the title, the edit box and
 * both buttons, attaches the button click handlers, and sets the fields to null on unbind.
 */
package com.cynetor.kernel.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynetor.kernel.R;

/**
 * All five ids are required; button1 cancels and button2 confirms.
 */
public class DialogEditTextActivity$$ViewBinder<T extends DialogEditTextActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.root, "field 'rootView'");
        target.rootView = view;
        view = finder.findRequiredView(source, android.R.id.text1, "field 'title'");
        target.title = finder.castView(view, android.R.id.text1, "field 'title'");
        view = finder.findRequiredView(source, android.R.id.edit, "field 'editText'");
        target.editText = finder.castView(view, android.R.id.edit, "field 'editText'");
        view = finder.findRequiredView(source, android.R.id.button1, "field 'negative' and method 'onNegativeClick'");
        target.negative = finder.castView(view, android.R.id.button1, "field 'negative'");
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a quick double tap calls onNegativeClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onNegativeClick();
            }
        });
        view = finder.findRequiredView(source, android.R.id.button2, "field 'positive' and method 'onPositiveClick'");
        target.positive = finder.castView(view, android.R.id.button2, "field 'positive'");
        // The confirm button gets a DialogPositiveClickListener, built with this binder and the
        // target, instead of an inline listener.
        view.setOnClickListener(new DialogPositiveClickListener(this, target));
    }

    @Override public void unbind(T target) {
        // Clearing the fields drops the activity's hold on its destroyed views.
        target.rootView = null;
        target.title = null;
        target.editText = null;
        target.negative = null;
        target.positive = null;
    }
}
