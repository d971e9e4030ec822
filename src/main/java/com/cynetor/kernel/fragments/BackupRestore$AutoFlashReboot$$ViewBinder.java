/*
 * Wires the AutoFlashReboot confirmation dialog to its layout. The title and summary text views
 * come from the platform text1 and text2 ids. button1 becomes the negative button and button2 the
 * positive one. Each button's clicks go through a debouncing listener to onNegativeClick or
 * onPositiveClick, and neither handler takes the view. unbind clears all four fields.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class BackupRestore$AutoFlashReboot$$ViewBinder<T extends BackupRestore$AutoFlashReboot> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.text1, "field 'title'");
    target.title = finder.castView(view, android.R.id.text1, "field 'title'");
    view = finder.findRequiredView(source, android.R.id.text2, "field 'summary'");
    target.summary = finder.castView(view, android.R.id.text2, "field 'summary'");
    view = finder.findRequiredView(source, android.R.id.button1, "field 'negative' and method 'onNegativeClick'");
    target.negative = finder.castView(view, android.R.id.button1, "field 'negative'");
    // The listener is attached to the view found just above, before view is reassigned by the
    // button2 lookup, so the order of these lines matters.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onNegativeClick();
        }
      });
    view = finder.findRequiredView(source, android.R.id.button2, "field 'positive' and method 'onPositiveClick'");
    target.positive = finder.castView(view, android.R.id.button2, "field 'positive'");
    // Here view refers to button2, so this listener goes to the positive handler.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onPositiveClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.summary = null;
    target.negative = null;
    target.positive = null;
  }
}
