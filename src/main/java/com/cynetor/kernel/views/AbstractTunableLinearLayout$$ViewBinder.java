/*
 * Binds the linear layout's icon, title, summary and info views by framework ids, plus an optional
 * icon2, and unbind clears them. Unlike the card binder it has no container field, and the five
 * framework ids are the same ones that binder uses.
 */
package com.cynetor.kernel.views;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class AbstractTunableLinearLayout$$ViewBinder<T extends AbstractTunableLinearLayout> implements ViewBinder<T> {

    /**
     * A missing icon, title, summary or icon1 stops binding with that field's name.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, android.R.id.icon, "field 'ivSetOnBoot'");
        // Each view is found first and then cast to the field's type, so a missing id and a wrong
        // type both fail with the same field name.
        target.ivSetOnBoot = finder.castView(view, android.R.id.icon, "field 'ivSetOnBoot'");
        view = finder.findRequiredView(source, android.R.id.title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, android.R.id.title, "field 'tvTitle'");
        view = finder.findRequiredView(source, android.R.id.summary, "field 'tvSummary'");
        target.tvSummary = finder.castView(view, android.R.id.summary, "field 'tvSummary'");
        view = finder.findRequiredView(source, android.R.id.icon1, "field 'ivInfo'");
        target.ivInfo = finder.castView(view, android.R.id.icon1, "field 'ivInfo'");
        // Yields null when icon2 is absent, unlike the required lookups above.
        view = finder.findOptionalView(source, android.R.id.icon2, null);
        target.ivIcon2 = finder.castView(view, android.R.id.icon2, "field 'ivIcon2'");
    }

    /**
     * Nulls all five fields, releasing the views.
     */
    @Override public void unbind(T target) {
        // After this the fields are null until bind runs again.
        target.ivSetOnBoot = null;
        target.tvTitle = null;
        target.tvSummary = null;
        target.ivInfo = null;
        target.ivIcon2 = null;
    }
}
