package com.cynetor.kernel.views;

import butterknife.ButterKnife.Finder;

import com.cynetor.kernel.R;

public class AbstractTunableCardView$$ViewInjector {

    /**
     * Each required lookup fails if the id is absent, and the string names the field in that
     * error.
     */
    public static void inject(Finder finder, final com.cynetor.kernel.views.AbstractTunableCardView target, Object source) {
        target.mCardView = finder.findRequiredView(source, R.id.card_view, "field 'mCardView'");
        target.ivSetOnBoot = (android.widget.ImageView) finder.findRequiredView(source, android.R.id.icon, "field 'ivSetOnBoot'");
        target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, android.R.id.title, "field 'tvTitle'");
        target.tvSummary = (android.widget.TextView) finder.findRequiredView(source, android.R.id.summary, "field 'tvSummary'");
        target.ivInfo = (android.widget.ImageView) finder.findRequiredView(source, android.R.id.icon1, "field 'ivInfo'");
        // Returns null instead of failing, matching the @Optional on ivIcon2.
        target.ivIcon2 = ((android.widget.ImageView) finder.findOptionalView(source, android.R.id.icon2));
    }

    /**
     * Clears every field, mCardView included; the views must be injected again before any field is
     * used.
     */
    public static void reset(AbstractTunableCardView target) {
        target.mCardView = null;
        target.ivSetOnBoot = null;
        target.tvTitle = null;
        target.tvSummary = null;
        target.ivInfo = null;
        target.ivIcon2 = null;
    }
}
