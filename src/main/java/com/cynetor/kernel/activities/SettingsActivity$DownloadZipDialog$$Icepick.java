package com.cynetor.kernel.activities;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

// Gen'd by Icepick
public class SettingsActivity$DownloadZipDialog$$Icepick extends d.d_2<SettingsActivity$DownloadZipDialog> {
  private static final Map BUNDLERS = new HashMap<>();
  private static final d.c_2 bundleHelper = new d.c_2("com.cynetor.kernel.activities.SettingsActivity$DownloadZipDialog$$Icepick.", BUNDLERS);

  /**
   * Keeps currentPath under the key "pwd". save and restore must use the same key.
   */
  @Override public void restore(SettingsActivity$DownloadZipDialog target, Bundle state) {
    // Null state means a fresh start, and currentPath is left as onCreate sets it.
    if (state == null) {
      return;
    }
    target.currentPath = bundleHelper.a(state, "pwd");
    super.restore(target, state);
  }

  @Override public void save(SettingsActivity$DownloadZipDialog target, Bundle state) {
    super.save(target, state);
    bundleHelper.a(state, "pwd", target.currentPath);
  }
}
