/*
 * Binds one automation list row: bind finds the required item view, stores it as the holder's name
 * field and routes debounced clicks to the holder's onClick, while unbind clears the field.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynetor.kernel.R;

public class Automation$ItemsAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<Automation$ItemsAdapter$ViewHolder> {
  @Override public void bind(final ButterKnife.Finder finder, final Automation$ItemsAdapter$ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item, "field 'name' and method 'onClick'");
    // The same view serves as both the displayed text field and the click source.
    target.name = finder.castView(view, R.id.item, "field 'name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(finder.castView(p0, 0, "onClick"));
      }
    });
  }

  @Override public void unbind(Automation$ItemsAdapter$ViewHolder target) {
    target.name = null;
  }
}
