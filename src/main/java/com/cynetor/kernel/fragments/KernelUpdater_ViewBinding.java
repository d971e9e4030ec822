/*
 * Binds a KernelUpdater fragment's views from its root view into the fragment's fields and
 * attaches click handlers for sharing and the XDA link. The share button and XDA layout are looked
 * up with findViewById and get listeners only when present, so layouts without them still bind.
 * unbind() clears the fields and whichever listeners were set.
 */
package com.cynetor.kernel.fragments;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;

import com.cynetor.kernel.R;

import unnamed.BindingClickListener;
import unnamed.BindingUtils;
import unnamed.RefreshLayout;

public class KernelUpdater_ViewBinding implements Unbinder {
  private KernelUpdater target;

  private View shareView;

  private View xdaLayoutView;

  public KernelUpdater_ViewBinding(final KernelUpdater target, View source) {
    this.target = target;

    View view;
    target.toolbar = BindingUtils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    target.mSwipeToRefreshLayout = BindingUtils.findViewAsType(source, R.id.swipe_to_refresh_layout, "field 'mSwipeToRefreshLayout'", RefreshLayout.class);
    // Plain findViewById leaves these two fields null when the ids are absent from the inflated
    // layout.
    target.mShareLayout = source.findViewById(R.id.share_layout);
    target.mCardXdaLayout = source.findViewById(R.id.card_xda_layout);
    target.cardUpdateAvailable = BindingUtils.findViewAsType(source, R.id.card_kernel_update_available, "field 'cardUpdateAvailable'", ViewStub.class);
    target.cardUpToDate = BindingUtils.findViewAsType(source, R.id.card_kernel_up_to_date, "field 'cardUpToDate'", ViewStub.class);
    target.cardNotSupported = BindingUtils.findViewAsType(source, R.id.card_kernel_not_supported, "field 'cardNotSupported'", ViewStub.class);
    view = source.findViewById(R.id.share);
    target.share = BindingUtils.castView(view, R.id.share, "field 'share'", FloatingActionButton.class);
    // shareView is recorded only when the view exists; unbind() relies on it staying null
    // otherwise.
    if (view != null) {
      shareView = view;
      view.setOnClickListener(new BindingClickListener() {
        @Override
        public void onViewClick(View v) {
          target.onShareClick(v);
        }
      });
    }
    view = source.findViewById(R.id.xda_layout);
    if (view != null) {
      xdaLayoutView = view;
      view.setOnClickListener(new BindingClickListener() {
        @Override
        public void onViewClick(View v) {
          target.onXdaClick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    KernelUpdater target = this.target;
    // A second call finds target null and throws, so unbind() must run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mSwipeToRefreshLayout = null;
    target.mShareLayout = null;
    target.mCardXdaLayout = null;
    target.cardUpdateAvailable = null;
    target.cardUpToDate = null;
    target.cardNotSupported = null;
    target.share = null;

    // Either listener view may be null when the layout lacked it, hence these checks, which the
    // other bindings do not need.
    if (shareView != null) {
      shareView.setOnClickListener(null);
      shareView = null;
    }
    if (xdaLayoutView != null) {
      xdaLayoutView.setOnClickListener(null);
      xdaLayoutView = null;
    }
  }
}
