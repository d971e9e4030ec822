/*
 * Binds ProfileManager's recyclerView and empty fields to the views R.id.recycler_view and
 * android.R.id.empty in the given source, and clears both fields on unbind.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.cynetor.kernel.R;

public class ProfileManager$$ViewBinder<T extends com.cynetor.kernel.fragments.ProfileManager> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the view is absent; the string names the field in that error.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, android.R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, android.R.id.empty, "field 'empty'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.empty = null;
  }
}
