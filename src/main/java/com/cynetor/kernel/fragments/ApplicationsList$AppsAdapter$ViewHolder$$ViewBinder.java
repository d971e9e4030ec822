/*
 * Binds a row's views to its holder. Icon, title, summary, cross and info become fields. Cross,
 * info and the parent view each get a debouncing click listener that forwards the clicked view to
 * onCrossClick, onInfoClick or onParentClick. The parent view is looked up only to attach its
 * listener and is not stored.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.cynetor.kernel.R;

public class ApplicationsList$AppsAdapter$ViewHolder$$ViewBinder<T extends ApplicationsList$AppsAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, android.R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, android.R.id.title, "field 'title'");
    target.title = finder.castView(view, android.R.id.title, "field 'title'");
    view = finder.findRequiredView(source, android.R.id.summary, "field 'summary'");
    target.summary = finder.castView(view, android.R.id.summary, "field 'summary'");
    // Cross and info are each looked up once and used for both the field and the listener, so the
    // description names both uses.
    view = finder.findRequiredView(source, android.R.id.icon2, "field 'cross' and method 'onCrossClick'");
    target.cross = finder.castView(view, android.R.id.icon2, "field 'cross'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onCrossClick(p0);
      }
    });
    view = finder.findRequiredView(source, android.R.id.icon1, "field 'info' and method 'onInfoClick'");
    target.info = finder.castView(view, android.R.id.icon1, "field 'info'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onInfoClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.parent, "method 'onParentClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onParentClick(p0);
      }
    });
  }

  /**
   * Listeners stay attached to their views; only the five fields are released.
   */
  @Override public void unbind(T target) {
    target.icon = null;
    target.title = null;
    target.summary = null;
    target.cross = null;
    target.info = null;
  }
}
