/*
 * Binds the card view's fields to views found in a layout by id, and unbind clears them again.
 * bind must run before the fields are read. It fills the card container, the four required icon
 * and text views and the optional icon2, while unbind drops all six references.
 */
package com.cynetor.kernel.views;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cynetor.kernel.R;

public class AbstractTunableCardView$$ViewBinder<T extends AbstractTunableCardView> implements ViewBinder<T> {

    /**
     * Each required lookup fails if the id is absent, and the string names the field in that
     * error.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // mCardView is stored as a plain View, so no cast check is made for it.
        view = finder.findRequiredView(source, R.id.card_view, "field 'mCardView'");
        target.mCardView = view;
        view = finder.findRequiredView(source, android.R.id.icon, "field 'ivSetOnBoot'");
        // castView casts to the field's declared type and names the field in the error when the
        // view is of another type.
        target.ivSetOnBoot = finder.castView(view, android.R.id.icon, "field 'ivSetOnBoot'");
        view = finder.findRequiredView(source, android.R.id.title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, android.R.id.title, "field 'tvTitle'");
        view = finder.findRequiredView(source, android.R.id.summary, "field 'tvSummary'");
        target.tvSummary = finder.castView(view, android.R.id.summary, "field 'tvSummary'");
        view = finder.findRequiredView(source, android.R.id.icon1, "field 'ivInfo'");
        target.ivInfo = finder.castView(view, android.R.id.icon1, "field 'ivInfo'");
        // Returns null instead of failing, matching the @Nullable on ivIcon2.
        view = finder.findOptionalView(source, android.R.id.icon2, null);
        target.ivIcon2 = finder.castView(view, android.R.id.icon2, "field 'ivIcon2'");
    }

    /**
     * Clears every field, mCardView included; the views must be bound again before any field is
     * used.
     */
    @Override public void unbind(T target) {
        target.mCardView = null;
        target.ivSetOnBoot = null;
        target.tvTitle = null;
        target.tvSummary = null;
        target.ivInfo = null;
        target.ivIcon2 = null;
    }
}
