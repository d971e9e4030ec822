/*
 * Binds FileManager's toolbar, first-run help panel and its confirm button from required ids,
 * casting each to its field's type. reset sets all three back to null so the fragment holds no
 * views after onDestroyView.
 */
package com.cynetor.kernel;

import android.support.v7.widget.Toolbar;
import android.widget.Button;

import butterknife.ButterKnife.Finder;

public class FileManager$$ViewInjector {
  public static void inject(Finder finder, final FileManager target, Object source) {
    target.mCustomToolbar = (Toolbar) finder.findRequiredView(source, R.id.custom_toolbar, "field 'mCustomToolbar'");
    target.mFirstTimeHelp = finder.findRequiredView(source, R.id.first_time_help, "field 'mFirstTimeHelp'");
    target.mOkGotIt = (Button) finder.findRequiredView(source, R.id.ok_got_it, "field 'mOkGotIt'");
  }

  public static void reset(FileManager target) {
    target.mCustomToolbar = null;
    target.mFirstTimeHelp = null;
    target.mOkGotIt = null;
  }
}
