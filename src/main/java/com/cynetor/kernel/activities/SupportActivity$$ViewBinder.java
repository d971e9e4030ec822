/*
 * Binds SupportActivity's toolbar and list fields to my_toolbar and the platform list id, failing
 * on a missing id, and nulls both on unbind.
 */
package com.cynetor.kernel.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cynetor.kernel.R;

public class SupportActivity$$ViewBinder<T extends SupportActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.my_toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
        target.mListView = finder.castView(view, android.R.id.list, "field 'mListView'");
    }

    /**
     * Reached from SupportActivity.onDestroy through ButterKnife.unbind.
     */
    @Override public void unbind(T target) {
        target.mToolbar = null;
        target.mListView = null;
    }
}
