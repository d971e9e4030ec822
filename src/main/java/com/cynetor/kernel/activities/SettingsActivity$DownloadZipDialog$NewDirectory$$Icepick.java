package com.cynetor.kernel.activities;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

// Gen'd by Icepick
public class SettingsActivity$DownloadZipDialog$NewDirectory$$Icepick extends d.d_2<SettingsActivity$DownloadZipDialog$NewDirectory> {
  private static final Map BUNDLERS = new HashMap<>();
  private static final d.c_2 bundleHelper = new d.c_2("com.cynetor.kernel.activities.SettingsActivity$DownloadZipDialog$NewDirectory$$Icepick.", BUNDLERS);

  /**
   * Keeps parentPath under "pwd", the same extra name DownloadZipDialog uses when it starts this
   * screen.
   */
  @Override public void restore(SettingsActivity$DownloadZipDialog$NewDirectory target, Bundle state) {
    // Null state means a fresh start, and parentPath then comes from the intent extra.
    if (state == null) {
      return;
    }
    target.parentPath = bundleHelper.a(state, "pwd");
    super.restore(target, state);
  }

  @Override public void save(SettingsActivity$DownloadZipDialog$NewDirectory target, Bundle state) {
    super.save(target, state);
    bundleHelper.a(state, "pwd", target.parentPath);
  }
}
