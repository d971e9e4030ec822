package com.cynetor.kernel.views;

import butterknife.ButterKnife.Finder;

public class FileManagerViewGroup$$ViewInjector {

    /**
     * Every lookup is required, so a missing id fails here.
     */
    public static void inject(Finder finder, FileManagerViewGroup target, Object source) {
        target.ivIcon = (android.widget.ImageView) finder.findRequiredView(source, android.R.id.icon, "field 'ivIcon'");
        target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, android.R.id.title, "field 'tvTitle'");
        target.tvSummary = (android.widget.TextView) finder.findRequiredView(source, android.R.id.summary, "field 'tvSummary'");
    }

    /**
     * Nulls the fields so the views can be released.
     */
    public static void reset(FileManagerViewGroup target) {
        target.ivIcon = null;
        target.tvTitle = null;
        target.tvSummary = null;
    }
}
