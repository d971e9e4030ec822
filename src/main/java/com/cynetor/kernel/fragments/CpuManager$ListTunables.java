/*
 * Shows the tunables strings as a selectable dialog list titled by the fileTunable's defaultValue,
 * with a positive button labelled cancel. Selection goes to MaxMinFreqSelectCallback, cancel to
 * CancelFinishListener, and the button to DismissCallback. State comes from the launching intent
 * on first creation and from Icepick after recreation.
 */
package com.cynetor.kernel.fragments;

import android.app.Activity;
import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cynetor.kernel.R;
import com.cynetor.kernel.utils.FileTunable;
import com.cynetor.kernel.utils.ThemeUtils;

import icepick.Icepick;

import java.util.ArrayList;

public class CpuManager$ListTunables extends Activity {

  protected void onCreate(Bundle savedInstanceState) {
    // The theme is applied before super.onCreate so it takes effect for the window and content set
    // next.
    ThemeUtils.applyTranslucentTheme(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.list_dialog_layout);
    Icepick.restoreInstanceState(this, savedInstanceState);
    // Only a fresh start reads the intent, which must carry both extras; after recreation the
    // restored values are kept.
    if (savedInstanceState == null) {
      this.fileTunable = (FileTunable) getIntent().getParcelableExtra(
        "fileTunable");
      this.tunables = getIntent().getStringArrayListExtra("tunables");
    }
    (new MaterialDialog.Builder(this)).title(this.fileTunable.defaultValue)
      .items((CharSequence[]) this.tunables.toArray(
        new String[this.tunables.size()])).positiveText(
        R.string.cancel).cancelListener(new CancelFinishListener(this)).onPositive(
        new DismissCallback(this)).itemsCallback(
        new MaxMinFreqSelectCallback(this)).show();
  }

  /**
   * Icepick writes fileTunable and tunables so that onCreate can rebuild the dialog after
   * recreation.
   */
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    Icepick.saveInstanceState(this, outState);
  }

  protected ArrayList tunables;
  protected FileTunable fileTunable;

  public CpuManager$ListTunables() {}
}
