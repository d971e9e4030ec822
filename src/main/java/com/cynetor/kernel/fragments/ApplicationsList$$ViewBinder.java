/*
 * Wires the ApplicationsList fragment's two views: bind finds the switch and recycler view in the
 * given source by id and casts them into the target's fields, and unbind clears both fields.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.cynetor.kernel.R;

public class ApplicationsList$$ViewBinder<T extends ApplicationsList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field that this id fills.
    view = finder.findRequiredView(source, R.id.switch_view, "field 'switchView'");
    target.switchView = finder.castView(view, R.id.switch_view, "field 'switchView'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.switchView = null;
    target.recyclerView = null;
  }
}
