/*
 * Butter Knife binder that requires R.id.my_toolbar, stores it in the toolbar field and clears
 * that field on unbind.
 */
package com.cynetor.kernel.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.cynetor.kernel.R;

public class EditPerAppProfile$$ViewBinder<T extends EditPerAppProfile> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_toolbar, "field 'toolbar'");
        // castView fails if the found view is not a Toolbar.
        target.toolbar = finder.castView(view, R.id.my_toolbar, "field 'toolbar'");
    }

    @Override public void unbind(T target) {
        target.toolbar = null;
    }
}
