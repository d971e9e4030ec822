/*
 * Binds the toolbar and list fields of a SupportActivity by id through the given Finder, and each
 * view must exist. reset sets both fields back to null.
 */
package com.cynetor.kernel;

import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

public class SupportActivity$$ViewInjector {
  public static void inject(Finder finder, SupportActivity target, Object source) {
    target.mToolbar = (Toolbar) finder.findRequiredView(source, R.id.my_toolbar, "field 'mToolbar'");
    target.mListView = (ListView) finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
  }

  public static void reset(SupportActivity target) {
    target.mToolbar = null;
    target.mListView = null;
  }
}
