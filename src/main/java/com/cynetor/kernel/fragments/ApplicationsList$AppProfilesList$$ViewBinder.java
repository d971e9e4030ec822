/*
 * Attaches the profile picker's views. The list and title fields are bound from android ids, and
 * the text2 view gets a debouncing click listener that calls onNewProfileClick on the target.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import butterknife.ButterKnife;

public class ApplicationsList$AppProfilesList$$ViewBinder<T extends ApplicationsList$AppProfilesList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'listView'");
    target.listView = finder.castView(view, android.R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, android.R.id.text1, "field 'title'");
    target.title = finder.castView(view, android.R.id.text1, "field 'title'");
    view = finder.findRequiredView(source, android.R.id.text2, "method 'onNewProfileClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onNewProfileClick();
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listener stays on the text2 view, which is not kept
   * in a field.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.title = null;
  }
}
