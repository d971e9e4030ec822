package com.cynetor.kernel.abstracts;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.cynetor.kernel.R;

public class DialogAbstract$AbstractDialog$$ViewInjector {
  /**
   * Every view is optional. If the layout lacks an id, that field stays null, so callers must
   * check for null.
   */
  public static void inject(Finder finder, DialogAbstract$AbstractDialog target, Object source) {
    target.tvTitle = (TextView) finder.findOptionalView(source, android.R.id.text1);
    target.tvSummary = (TextView) finder.findOptionalView(source, android.R.id.text2);
    target.bButton1 = (Button) finder.findOptionalView(source, android.R.id.button1);
    target.bButton2 = (Button) finder.findOptionalView(source, android.R.id.button2);
    target.mEditText = (EditText) finder.findOptionalView(source, android.R.id.edit);
    target.mUnderLine = finder.findOptionalView(source, R.id.underline);
  }

  /**
   * dismiss calls this, so every getter returns null after dismissal until onCreate binds the
   * views again.
   */
  public static void reset(DialogAbstract$AbstractDialog target) {
    target.tvTitle = null;
    target.tvSummary = null;
    target.bButton1 = null;
    target.bButton2 = null;
    target.mEditText = null;
    target.mUnderLine = null;
  }
}
