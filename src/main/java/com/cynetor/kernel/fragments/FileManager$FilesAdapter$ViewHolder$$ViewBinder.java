/*
 * Fills one list row's holder with its icon, title and summary views. Each view is found by a
 * platform id in the row view and cast to its field type, and unbind sets the same three fields
 * back to null.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import butterknife.ButterKnife;

@SuppressWarnings("ALL")
public class FileManager$FilesAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<FileManager$FilesAdapter$ViewHolder> {
  /**
   * Every id is required, so a row layout that lacks icon, title or summary makes bind fail
   * instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final FileManager$FilesAdapter$ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, android.R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, android.R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, android.R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, android.R.id.summary, "field 'mSummary'");
    target.mSummary = finder.castView(view, android.R.id.summary, "field 'mSummary'");
  }

  @Override public void unbind(FileManager$FilesAdapter$ViewHolder target) {
    target.mIcon = null;
    target.mTitle = null;
    target.mSummary = null;
  }
}
