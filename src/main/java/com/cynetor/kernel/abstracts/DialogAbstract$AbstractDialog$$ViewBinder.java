/*
 * Butter Knife binder for DialogAbstract$AbstractDialog. It looks up the standard title, summary,
 * two buttons and edit box, plus the underline view, and sets them all to null on unbind.
 */
package com.cynetor.kernel.abstracts;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cynetor.kernel.R;

public class DialogAbstract$AbstractDialog$$ViewBinder<T extends DialogAbstract$AbstractDialog> implements ViewBinder<T> {
  /**
   * Every view is optional. If the layout lacks an id, that field stays null, so callers must
   * check for null.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findOptionalView returns null for a missing id and castView passes null through, so a layout
    // without that view leaves the field null instead of throwing.
    view = finder.findOptionalView(source, android.R.id.text1, null);
    target.tvTitle = finder.castView(view, android.R.id.text1, "field 'tvTitle'");
    view = finder.findOptionalView(source, android.R.id.text2, null);
    target.tvSummary = finder.castView(view, android.R.id.text2, "field 'tvSummary'");
    view = finder.findOptionalView(source, android.R.id.button1, null);
    target.bButton1 = finder.castView(view, android.R.id.button1, "field 'bButton1'");
    view = finder.findOptionalView(source, android.R.id.button2, null);
    target.bButton2 = finder.castView(view, android.R.id.button2, "field 'bButton2'");
    view = finder.findOptionalView(source, android.R.id.edit, null);
    target.mEditText = finder.castView(view, android.R.id.edit, "field 'mEditText'");
    view = finder.findOptionalView(source, R.id.underline, null);
    // The underline is kept as a plain View with no cast, since only its background colour is set,
    // as in FocusListener.
    target.mUnderLine = view;
  }

  /**
   * dismiss calls this, so every getter returns null after dismissal until onCreate binds the
   * views again.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvSummary = null;
    target.bButton1 = null;
    target.bButton2 = null;
    target.mEditText = null;
    target.mUnderLine = null;
  }
}
