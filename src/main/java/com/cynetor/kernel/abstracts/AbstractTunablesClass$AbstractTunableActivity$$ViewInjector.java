package com.cynetor.kernel.abstracts;

import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.cynetor.kernel.R;

public class AbstractTunablesClass$AbstractTunableActivity$$ViewInjector {
  /**
   * Both views are required, so binding fails when the layout lacks R.id.my_toolbar or
   * android.R.id.list.
   */
  public static void inject(Finder finder, AbstractTunablesClass$AbstractTunableActivity target, Object source) {
    target.mToolbar = (Toolbar) finder.findRequiredView(source, R.id.my_toolbar, "field 'mToolbar'");
    target.mListView = (ListView) finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
  }

  /**
   * Drops the view references so the destroyed activity's views are no longer held.
   */
  public static void reset(AbstractTunablesClass$AbstractTunableActivity target) {
    target.mToolbar = null;
    target.mListView = null;
  }
}
