package com.cynetor.kernel.views;

import butterknife.ButterKnife.Finder;

public class AbstractTunableLinearLayout$$ViewInjector {

    /**
     * A missing icon, title, summary or icon1 stops injection with that field's name.
     */
    public static void inject(Finder finder, AbstractTunableLinearLayout target, Object source) {
        target.ivSetOnBoot = (android.widget.ImageView) finder.findRequiredView(source, android.R.id.icon, "field 'ivSetOnBoot'");
        target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, android.R.id.title, "field 'tvTitle'");
        target.tvSummary = (android.widget.TextView) finder.findRequiredView(source, android.R.id.summary, "field 'tvSummary'");
        target.ivInfo = (android.widget.ImageView) finder.findRequiredView(source, android.R.id.icon1, "field 'ivInfo'");
        // Yields null when icon2 is absent, unlike the required lookups above.
        target.ivIcon2 = ((android.widget.ImageView) finder.findOptionalView(source, android.R.id.icon2));
    }

    /**
     * Nulls all five fields, releasing the views.
     */
    public static void reset(AbstractTunableLinearLayout target) {
        target.ivSetOnBoot = null;
        target.tvTitle = null;
        target.tvSummary = null;
        target.ivInfo = null;
        target.ivIcon2 = null;
    }
}
