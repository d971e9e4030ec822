/*
 * Binds one row of the backup list. The title, summary and icon views are looked up by platform
 * ids and stored on the holder. The item_frame view is never stored; it only gets a debouncing
 * listener that passes the clicked view to onClick. unbind therefore clears just the three stored
 * fields.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.cynetor.kernel.R;

public class BackupRestore$BackupRestoreRecyclerView$ViewHolder$$ViewBinder<T extends BackupRestore$BackupRestoreRecyclerView$ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.title, "field 'title'");
    target.title = finder.castView(view, android.R.id.title, "field 'title'");
    view = finder.findRequiredView(source, android.R.id.summary, "field 'summary'");
    target.summary = finder.castView(view, android.R.id.summary, "field 'summary'");
    view = finder.findRequiredView(source, android.R.id.icon1, "field 'icon'");
    target.icon = finder.castView(view, android.R.id.icon1, "field 'icon'");
    // The item_frame view itself goes to onClick, which reads its tag as the backup path.
    view = finder.findRequiredView(source, R.id.item_frame, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(
            v
          );
        }
      });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.summary = null;
    target.icon = null;
  }
}
