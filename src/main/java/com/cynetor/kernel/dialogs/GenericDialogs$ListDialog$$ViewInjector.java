package com.cynetor.kernel.dialogs;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife$Finder;

public class GenericDialogs$ListDialog$$ViewInjector {
  /**
   * All three ids are required; a missing view fails inject, and the quoted text names the field.
   */
  public static void inject(ButterKnife$Finder finder, final GenericDialogs$ListDialog target, Object source) {
    target.mListView = (ListView) finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
    target.tvTitle = (TextView) finder.findRequiredView(source, android.R.id.text1, "field 'tvTitle'");
    View view;
    view = finder.findRequiredView(source, android.R.id.text2, "field 'tvAddNewProfile' and method 'onClick'");
    target.tvAddNewProfile = (TextView) view;
    // Clicks on the text2 view reach the dialog through AddProfileClickListener.
    view.setOnClickListener(
      new AddProfileClickListener(target));
  }

  /**
   * Drops the view references; the dialog reaches this through ButterKnife.reset in dismiss.
   */
  public static void reset(GenericDialogs$ListDialog target) {
    target.mListView = null;
    target.tvTitle = null;
    target.tvAddNewProfile = null;
  }
}
