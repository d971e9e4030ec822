/*
 * Binds the BackupRestore fragment's views. inject looks up the toolbar, empty-state stub, backup
 * button and list by id, casts each into the matching field and sends backup button clicks to the
 * fragment's onClick. reset nulls the same four fields. Each lookup is required, so a layout
 * missing any id fails with the quoted field description.
 */
package com.cynetor.kernel;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

public class BackupRestore$$ViewInjector {
  public static void inject(Finder finder, final BackupRestore target, Object source) {
    target.mCustomToolbar = (Toolbar) finder.findRequiredView(source, R.id.custom_toolbar, "field 'mCustomToolbar'");
    target.mViewStub = (ViewStub) finder.findRequiredView(source, android.R.id.empty, "field 'mViewStub'");
    View view;
    view = finder.findRequiredView(source, R.id.backup, "field 'ivBackup' and method 'onClick'");
    target.ivBackup = (ImageButton) view;
    // Debouncing drops a click that arrives while an earlier one is still being handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
  }

  public static void reset(BackupRestore target) {
    target.mCustomToolbar = null;
    target.mViewStub = null;
    target.ivBackup = null;
    target.mRecyclerView = null;
  }
}
