/*
 * Binds the voltage row's icon, title and summary and its minus and plus buttons by framework ids,
 * and clears all five on unbind.
 */
package com.cynetor.kernel.views;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class VoltagesViewGroup$$ViewBinder<T extends VoltagesViewGroup> implements ViewBinder<T> {

    /**
     * Every lookup here is required, so if any of the five ids is missing from the layout, binding
     * fails with an error naming that field.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // The order of lookups decides which missing field is reported first.
        view = finder.findRequiredView(source, android.R.id.icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, android.R.id.icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, android.R.id.title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, android.R.id.title, "field 'tvTitle'");
        view = finder.findRequiredView(source, android.R.id.summary, "field 'tvSummary'");
        target.tvSummary = finder.castView(view, android.R.id.summary, "field 'tvSummary'");
        // Minus and plus bind the framework icon1 and icon2 ids, both required.
        view = finder.findRequiredView(source, android.R.id.icon1, "field 'ivMinus'");
        target.ivMinus = finder.castView(view, android.R.id.icon1, "field 'ivMinus'");
        view = finder.findRequiredView(source, android.R.id.icon2, "field 'ivPlus'");
        target.ivPlus = finder.castView(view, android.R.id.icon2, "field 'ivPlus'");
    }

    /**
     * Clears all five fields; bind again before use.
     */
    @Override public void unbind(T target) {
        target.ivIcon = null;
        target.tvTitle = null;
        target.tvSummary = null;
        target.ivMinus = null;
        target.ivPlus = null;
    }
}
