/*
 * Binds the activity's toolbar and listView fields to the views with ids my_toolbar and the
 * platform list id, and clears both on unbind.
 */
package com.cynetor.kernel.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cynetor.kernel.R;

public class SocTunablesAbstractActivity$$ViewBinder<T extends SocTunablesAbstractActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when either id is missing from the layout, and its message names the
     * quoted field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.my_toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, android.R.id.list, "field 'listView'");
        target.listView = finder.castView(view, android.R.id.list, "field 'listView'");
    }

    /**
     * Nulling the fields here is what lets onLoadFinished in the activity detect torn-down views.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.listView = null;
    }
}
