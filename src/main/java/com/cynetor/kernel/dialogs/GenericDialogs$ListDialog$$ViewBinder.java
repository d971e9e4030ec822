/*
 * Binds the list dialog's three views, found by Android's built-in ids list, text1 and text2, into
 * dialog fields and attaches an AddProfileClickListener to text2; unbind only nulls those fields.
 */
package com.cynetor.kernel.dialogs;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class GenericDialogs$ListDialog$$ViewBinder<T extends GenericDialogs$ListDialog> implements ViewBinder<T> {
  /**
   * All three ids are required; a missing view fails bind, and the quoted text names the field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
    // castView converts the found view to the field's type, and its quoted text names the field in
    // the failure if the types do not match.
    target.mListView = finder.castView(view, android.R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, android.R.id.text1, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, android.R.id.text1, "field 'tvTitle'");
    view = finder.findRequiredView(source, android.R.id.text2, "field 'tvAddNewProfile' and method 'onClick'");
    // view still holds the text2 view after the cast, so the listener below goes on the same view
    // stored in tvAddNewProfile.
    target.tvAddNewProfile = finder.castView(view, android.R.id.text2, "field 'tvAddNewProfile'");
    // Clicks on the text2 view reach the dialog through AddProfileClickListener.
    view.setOnClickListener(
      new AddProfileClickListener(target));
  }

  /**
   * Drops the view references; the dialog reaches this through ButterKnife.unbind in dismiss.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.tvTitle = null;
    target.tvAddNewProfile = null;
  }
}
