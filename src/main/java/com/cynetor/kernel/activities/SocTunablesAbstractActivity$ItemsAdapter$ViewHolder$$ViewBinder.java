/*
 * Binds a list row's five views into a ViewHolder by id: the clickable container, the info icon,
 * the title, the summary and the set-on-boot toggle. bind looks each one up in the row view and
 * casts it to the type of the holder field, and unbind nulls all five.
 */
package com.cynetor.kernel.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.cynetor.kernel.R;

public class SocTunablesAbstractActivity$ItemsAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<SocTunablesAbstractActivity$ItemsAdapter$ViewHolder> {
    @Override public void bind(final ButterKnife.Finder finder, final SocTunablesAbstractActivity$ItemsAdapter$ViewHolder target, Object source) {
        View view;
        // Each lookup is required, so a row layout without one of these ids fails here rather than
        // on first use.
        view = finder.findRequiredView(source, R.id.child_clickable_view, "field 'clickableView'");
        // No cast is needed because clickableView is declared as a plain View.
        target.clickableView = view;
        view = finder.findRequiredView(source, android.R.id.icon1, "field 'info'");
        target.info = finder.castView(view, android.R.id.icon1, "field 'info'");
        view = finder.findRequiredView(source, android.R.id.title, "field 'title'");
        target.title = finder.castView(view, android.R.id.title, "field 'title'");
        view = finder.findRequiredView(source, android.R.id.summary, "field 'summary'");
        target.summary = finder.castView(view, android.R.id.summary, "field 'summary'");
        view = finder.findRequiredView(source, android.R.id.icon, "field 'setOnBoot'");
        target.setOnBoot = finder.castView(view, android.R.id.icon, "field 'setOnBoot'");
    }

    @Override public void unbind(SocTunablesAbstractActivity$ItemsAdapter$ViewHolder target) {
        target.clickableView = null;
        target.info = null;
        target.title = null;
        target.summary = null;
        target.setOnBoot = null;
    }
}
