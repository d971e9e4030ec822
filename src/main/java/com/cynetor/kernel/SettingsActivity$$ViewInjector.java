/*
 * Binds the toolbar field of a SettingsActivity. inject looks up the required view by id and casts
 * it, and reset sets the field back to null.
 */
package com.cynetor.kernel;

import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife.Finder;

public class SettingsActivity$$ViewInjector {
  public static void inject(Finder finder, SettingsActivity target, Object source) {
    target.mToolbar = (Toolbar) finder.findRequiredView(source, R.id.my_toolbar, "field 'mToolbar'");
  }

  public static void reset(SettingsActivity target) {
    target.mToolbar = null;
  }
}
