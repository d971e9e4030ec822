/*
 * Wires SettingsActivity's toolbar and list fields to their views: bind looks up each id in the
 * given source, letting ButterKnife fail when a required view is absent, and casts it into the
 * field; unbind, reached through ButterKnife.unbind in SettingsActivity.onDestroy, nulls both.
 */
package com.cynetor.kernel.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.cynetor.kernel.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.my_toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, android.R.id.list, "field 'listView'");
        target.listView = finder.castView(view, android.R.id.list, "field 'listView'");
    }

    @Override public void unbind(T target) {
        target.mToolbar = null;
        target.listView = null;
    }
}
