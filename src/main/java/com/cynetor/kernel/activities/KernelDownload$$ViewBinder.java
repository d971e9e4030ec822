/*
 * Binds KernelDownload's views. It looks up each required id in source, casts it into the matching
 * field of target, and wires the two FAB buttons to click listeners that receive this binder and
 * the target; unbind resets only the view fields.
 */
package com.cynetor.kernel.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.cynetor.kernel.R;

/**
 * The toolbar, changelog container, FAB menu and both FAB buttons are required.
 */
public class KernelDownload$$ViewBinder<T extends KernelDownload> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field or method and goes into the error that findRequiredView
        // raises when the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.my_toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.my_toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.changelog_layout, "field 'changelogLayout'");
        target.changelogLayout = finder.castView(view, R.id.changelog_layout, "field 'changelogLayout'");
        view = finder.findRequiredView(source, R.id.fab_menu, "field 'fabMenu'");
        target.fabMenu = finder.castView(view, R.id.fab_menu, "field 'fabMenu'");
        view = finder.findRequiredView(source, R.id.auto_flash, "method 'onAutoFlash'");
        view.setOnClickListener(new AutoFlashClickListener(this, target));
        view = finder.findRequiredView(source, R.id.download_zip, "method 'onDownloadZip'");
        view.setOnClickListener(new DownloadZipClickListener(this, target));
    }

    /**
     * Only the three fields go back to null; the click listeners set in bind stay on their views.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.changelogLayout = null;
        target.fabMenu = null;
    }
}
