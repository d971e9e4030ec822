/*
 * Binds KernelDownload's toolbar, changelog container and background view from required ids,
 * casting the first two to their field types. reset clears all three fields so no views stay
 * referenced after the activity's onDestroy.
 */
package com.cynetor.kernel;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.ButterKnife.Finder;

public class KernelDownload$$ViewInjector {
  public static void inject(Finder finder, final KernelDownload target, Object source) {
    target.mToolbar = (Toolbar) finder.findRequiredView(source, R.id.my_toolbar, "field 'mToolbar'");
    target.mChangelogLayout = (FrameLayout) finder.findRequiredView(source, R.id.changelog_layout, "field 'mChangelogLayout'");
    target.mBackgroundView = finder.findRequiredView(source, android.R.id.background, "field 'mBackgroundView'");
  }

  public static void reset(KernelDownload target) {
    target.mToolbar = null;
    target.mChangelogLayout = null;
    target.mBackgroundView = null;
  }
}
