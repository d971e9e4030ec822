package com.cynetor.kernel.fragments;

import android.app.Activity;
import android.os.Bundle;

import com.cynetor.kernel.R;
import com.cynetor.kernel.utils.FileTunable;
import com.cynetor.kernel.utils.ThemeUtils;

import java.util.ArrayList;

/**
 * Dialog-style activity offering a list of values for a single tunable.
 */
public class CpuManager$ListTunables extends Activity {

  protected void onCreate(Bundle savedInstanceState) {
    // The theme is applied before super.onCreate so the window is created with it.
    ThemeUtils.applyTranslucentTheme(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.list_dialog_layout);
    d.a_2.b(this, savedInstanceState);
    // On first launch the values come from the "fileTunable" and "tunables" extras. Both must be
    // present, because the dialog below dereferences both.
    if (savedInstanceState == null) {
      this.fileTunable = (FileTunable) getIntent().getParcelableExtra(
        "fileTunable");
      this.tunables = getIntent().getStringArrayListExtra("tunables");
    }
    (new com.afollestad.materialdialogs.m(this)).a(this.fileTunable.defaultValue)
      .a((CharSequence[]) this.tunables.toArray(
        new String[this.tunables.size()])).b(
        R.string.cancel).a(new CancelFinishListener(this)).a(
        new DismissCallback(this)).a(
        new MaxMinFreqSelectCallback(this)).c();
  }

  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves the fields so a recreated activity skips the intent extras.
    d.a_2.a(this, outState);
  }

  protected ArrayList tunables;
  protected FileTunable fileTunable;

  public CpuManager$ListTunables() {}
}
