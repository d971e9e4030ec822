/*
 * Connects a KernelDownload screen to its layout. The constructor looks up the toolbar, changelog
 * frame and floating action menu and stores them in the target's fields. It then wires the
 * auto-flash and download-zip views to the target's handlers, and unbind() reverses all of this
 * and may run only once.
 */
package com.cynetor.kernel.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynetor.kernel.R;
import com.github.clans.fab.FloatingActionMenu;

public class KernelDownload_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value marks the binding as already cleared.
   */
  private KernelDownload target;

  private View autoFlashView;

  private View downloadZipView;

  public KernelDownload_ViewBinding(final KernelDownload target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    target.changelogLayout = Utils.findRequiredViewAsType(source, R.id.changelog_layout, "field 'changelogLayout'", FrameLayout.class);
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'fabMenu'", FloatingActionMenu.class);
    view = Utils.findRequiredView(source, R.id.auto_flash, "method 'onAutoFlash'");
    autoFlashView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a quick double tap calls onAutoFlash() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAutoFlash();
      }
    });
    view = Utils.findRequiredView(source, R.id.download_zip, "method 'onDownloadZip'");
    downloadZipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadZip();
      }
    });
  }

  @Override
  public void unbind() {
    KernelDownload target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.changelogLayout = null;
    target.fabMenu = null;

    // Clearing the listeners stops the views from reaching the target after unbinding.
    autoFlashView.setOnClickListener(null);
    autoFlashView = null;
    downloadZipView.setOnClickListener(null);
    downloadZipView = null;
  }
}
