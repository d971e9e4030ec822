/*
 * Butter Knife binder that fills the activity's toolbar and list view fields from its layout and
 * clears them again.
 */
package com.cynetor.kernel.abstracts;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cynetor.kernel.R;

public class AbstractTunablesClass$AbstractTunableActivity$$ViewBinder<T extends AbstractTunablesClass$AbstractTunableActivity> implements ViewBinder<T> {
  /**
   * Both views are required, so binding fails when the layout lacks R.id.my_toolbar or
   * android.R.id.list.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_toolbar, "field 'mToolbar'");
    // castView checks the found view against the field's type and fails with the given description
    // when they differ.
    target.mToolbar = finder.castView(view, R.id.my_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, android.R.id.list, "field 'mListView'");
  }

  /**
   * Drops the view references so the destroyed activity's views are no longer held.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mListView = null;
  }
}
