/*
 * Binds the KernelUpdater fragment's view fields and click handlers from an inflated view tree,
 * and clears those fields again. inject looks up every id as optional, so an id missing from the
 * layout leaves its field null and gets no listener. This lets the same fragment work with either
 * its full layout or its no-connection layout. reset nulls the thirteen view fields that inject
 * sets; the share views only get listeners and are never stored.
 */
package com.cynetor.kernel;

import android.view.View;

import butterknife.ButterKnife;

public class KernelUpdater$$ViewInjector {
  /**
   * The one view local is reused for each lookup that needs a listener. The result is cast into
   * its field where one exists, and gets a listener wrapping the target only when non-null, since
   * setOnClickListener on a missing optional view would throw.
   */
  public static void inject(ButterKnife.Finder finder, final com.cynetor.kernel.KernelUpdater target, Object source) {
    View view;
    target.mCardView = (View) finder.findOptionalView(source, R.id.card_view);
    target.mSwipeToRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) finder.findOptionalView(source, R.id.swipe_to_refresh_layout);
    target.mBackground = (View) finder.findOptionalView(source, android.R.id.background);
    target.mInnerTopParent = (View) finder.findOptionalView(source, R.id.inner_top_parent);
    target.mShareLayout = (View) finder.findOptionalView(source, R.id.share_layout);
    target.mKernelState = (View) finder.findOptionalView(source, R.id.kernel_state);
    target.mDownloadButtons = (View) finder.findOptionalView(source, R.id.download_buttons);
    view = finder.findOptionalView(source, android.R.id.button1);
    target.bDownloadZip = (android.widget.Button) view;
    if (view != null) {
      view.setOnClickListener(new DownloadZipClickListener(target));
    }
    view = finder.findOptionalView(source, android.R.id.button2);
    target.bAutoFlash = (android.widget.Button) view;
    if (view != null) {
      view.setOnClickListener(new AutoFlashClickListener(target));
    }
    target.tvEmptyView = (android.widget.TextView) finder.findOptionalView(source, R.id.empty_textview);
    target.tvTitle = (android.widget.TextView) finder.findOptionalView(source, android.R.id.title);
    target.tvSummary = (android.widget.TextView) finder.findOptionalView(source, android.R.id.summary);
    target.mCustomToolbar = (android.support.v7.widget.Toolbar) finder.findOptionalView(source, R.id.custom_toolbar);
    // These four share views get listeners but no field, so the fragment reaches them only through
    // the View passed to its click handler.
    view = finder.findOptionalView(source, R.id.google_plus);
    if (view != null) {
      view.setOnClickListener(new GooglePlusClickListener(target));
    }
    view = finder.findOptionalView(source, R.id.facebook);
    if (view != null) {
      view.setOnClickListener(new FacebookClickListener(target));
    }
    view = finder.findOptionalView(source, R.id.twitter);
    if (view != null) {
      view.setOnClickListener(new TwitterClickListener(target));
    }
    view = finder.findOptionalView(source, R.id.share);
    if (view != null) {
      view.setOnClickListener(new ShareClickListener(target));
    }
  }

  public static void reset(com.cynetor.kernel.KernelUpdater target) {
    target.mCardView = null;
    target.mSwipeToRefreshLayout = null;
    target.mBackground = null;
    target.mInnerTopParent = null;
    target.mShareLayout = null;
    target.mKernelState = null;
    target.mDownloadButtons = null;
    target.bDownloadZip = null;
    target.bAutoFlash = null;
    target.tvEmptyView = null;
    target.tvTitle = null;
    target.tvSummary = null;
    target.mCustomToolbar = null;
  }
}
