/*
 * Finds the file manager row's icon, title and summary by framework ids and stores them in the
 * target's fields; unbind sets the three references back to null.
 */
package com.cynetor.kernel.views;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class FileManagerViewGroup$$ViewBinder<T extends FileManagerViewGroup> implements ViewBinder<T> {

    /**
     * Every lookup is required, so a missing id fails here.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, android.R.id.icon, "field 'ivIcon'");
        // castView fails, naming the field, when the found view is not of the field's type, so the
        // layout must give each id the right view class.
        target.ivIcon = finder.castView(view, android.R.id.icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, android.R.id.title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, android.R.id.title, "field 'tvTitle'");
        view = finder.findRequiredView(source, android.R.id.summary, "field 'tvSummary'");
        target.tvSummary = finder.castView(view, android.R.id.summary, "field 'tvSummary'");
    }

    /**
     * Nulls the fields so the views can be released.
     */
    @Override public void unbind(T target) {
        target.ivIcon = null;
        target.tvTitle = null;
        target.tvSummary = null;
    }
}
