/*
 * Keeps NewDirectory's parentPath across recreation under the bundle key "pwd", matching the
 * intent extra that first supplies it, so a recreated screen still creates the folder inside the
 * directory the picker was showing.
 */
package com.cynetor.kernel.activities;

import android.os.Bundle;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

// Gen'd by Icepick
public class SettingsActivity$DownloadZipDialog$NewDirectory$$Icepick extends Injector.Object<SettingsActivity$DownloadZipDialog$NewDirectory> {
  private static final Map BUNDLERS = new HashMap<>();
  private static final Injector.Helper bundleHelper = new Injector.Helper("com.cynetor.kernel.activities.SettingsActivity$DownloadZipDialog$NewDirectory$$Icepick.", BUNDLERS);

  /**
   * With no bundle the method returns early, leaving parentPath for onPostCreate to read from the
   * intent.
   */
  @Override public void restore(SettingsActivity$DownloadZipDialog$NewDirectory target, Bundle state) {
    if (state == null) {
      return;
    }
    target.parentPath = bundleHelper.getString(state, "pwd");
    super.restore(target, state);
  }

  @Override public void save(SettingsActivity$DownloadZipDialog$NewDirectory target, Bundle state) {
    super.save(target, state);
    bundleHelper.putString(state, "pwd", target.parentPath);
  }
}
