/*
 * Connects the NewPerAppProfile fragment to its layout: bind looks up the required recycler_view
 * and stores it in recyclerView, and unbind clears that reference so the fragment stops holding
 * the view.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.cynetor.kernel.R;

public class NewPerAppProfile$$ViewBinder implements ButterKnife.ViewBinder<NewPerAppProfile> {
  @Override public void bind(final Finder finder, final NewPerAppProfile target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(NewPerAppProfile target) {
    target.recyclerView = null;
  }
}
