/*
 * Fills the profile list activity's list and title fields from the views under source, both as
 * required lookups, and reset clears them so the activity keeps no view references.
 */
package com.cynetor.kernel;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class ColorControl$ColorProfiles$$ViewInjector {
  public static void inject(Finder finder, ColorControl$ColorProfiles target, Object source) {
    target.mListView = (ListView) finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
    target.tvTitle = (TextView) finder.findRequiredView(source, android.R.id.text1, "field 'tvTitle'");
  }

  public static void reset(ColorControl$ColorProfiles target) {
    target.mListView = null;
    target.tvTitle = null;
  }
}
