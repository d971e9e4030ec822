/*
 * Saves and restores DownloadZipDialog's currentPath across recreation under the bundle key "pwd",
 * the same key the dialog uses for the intent extra it sends to NewDirectory.
 */
package com.cynetor.kernel.activities;

import android.os.Bundle;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

// Gen'd by Icepick
public class SettingsActivity$DownloadZipDialog$$Icepick extends Injector.Object<SettingsActivity$DownloadZipDialog> {
  private static final Map BUNDLERS = new HashMap<>();
  private static final Injector.Helper bundleHelper = new Injector.Helper("com.cynetor.kernel.activities.SettingsActivity$DownloadZipDialog$$Icepick.", BUNDLERS);

  /**
   * A null bundle returns before currentPath is touched, leaving onCreate to set the start path;
   * restore writes the field before calling super, while save calls super first.
   */
  @Override public void restore(SettingsActivity$DownloadZipDialog target, Bundle state) {
    if (state == null) {
      return;
    }
    target.currentPath = bundleHelper.getString(state, "pwd");
    super.restore(target, state);
  }

  @Override public void save(SettingsActivity$DownloadZipDialog target, Bundle state) {
    super.save(target, state);
    bundleHelper.putString(state, "pwd", target.currentPath);
  }
}
