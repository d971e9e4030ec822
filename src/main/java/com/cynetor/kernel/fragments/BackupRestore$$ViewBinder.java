/*
 * Connects a BackupRestore fragment to its view tree. bind looks up the toolbar, the empty-state
 * stub, the recycler view and the backup button by id, and stores each one in the target's fields.
 * It also sends clicks on the button to onBackupClick through a debouncing listener. unbind clears
 * the same four fields, so the target stops holding the views once they are torn down.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.cynetor.kernel.R;

public class BackupRestore$$ViewBinder<T extends BackupRestore> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing, and the quoted text names the field in that
    // error, so every id here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.my_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.my_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, android.R.id.empty, "field 'viewStub'");
    target.viewStub = finder.castView(view, android.R.id.empty, "field 'viewStub'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.backup, "field 'backupFab' and method 'onBackupClick'");
    target.backupFab = finder.castView(view, R.id.backup, "field 'backupFab'");
    // The button view that was just found is reused here. DebouncingOnClickListener suppresses
    // rapid repeated clicks before it calls doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onBackupClick(
            v
          );
        }
      });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.viewStub = null;
    target.recyclerView = null;
    target.backupFab = null;
  }
}
