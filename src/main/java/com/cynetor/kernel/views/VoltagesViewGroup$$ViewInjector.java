package com.cynetor.kernel.views;

import butterknife.ButterKnife.Finder;

public class VoltagesViewGroup$$ViewInjector {

    public static void inject(Finder finder, VoltagesViewGroup target, Object source) {
        target.ivIcon = (android.widget.ImageView) finder.findRequiredView(source, android.R.id.icon, "field 'ivIcon'");
        target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, android.R.id.title, "field 'tvTitle'");
        target.tvSummary = (android.widget.TextView) finder.findRequiredView(source, android.R.id.summary, "field 'tvSummary'");
        // Minus and plus bind the framework icon1 and icon2 ids, both required.
        target.ivMinus = (android.widget.ImageView) finder.findRequiredView(source, android.R.id.icon1, "field 'ivMinus'");
        target.ivPlus = (android.widget.ImageView) finder.findRequiredView(source, android.R.id.icon2, "field 'ivPlus'");
    }

    /**
     * Clears all five fields; inject again before use.
     */
    public static void reset(VoltagesViewGroup target) {
        target.ivIcon = null;
        target.tvTitle = null;
        target.tvSummary = null;
        target.ivMinus = null;
        target.ivPlus = null;
    }
}
