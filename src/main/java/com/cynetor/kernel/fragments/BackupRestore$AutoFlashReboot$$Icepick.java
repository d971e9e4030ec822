/*
 * Carries the AutoFlashReboot activity's path across an instance-state bundle under the key
 * "path". save writes the parent's state first and then the path. restore reads the path back only
 * when a bundle exists.
 */
package com.cynetor.kernel.fragments;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BackupRestore$AutoFlashReboot$$Icepick extends Injector.Object {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper bundleHelper = new Injector.Helper("com.cynetor.kernel.fragments.BackupRestore$AutoFlashReboot$$Icepick.", BUNDLERS);

  @Override public void restore(Object target0, Bundle state) {
    BackupRestore$AutoFlashReboot target = (BackupRestore$AutoFlashReboot) target0;
    // A null bundle means a first launch, so nothing is read, and onCreate fills path from the
    // intent instead.
    if (state != null) {
      target.path = bundleHelper.getString(state, "path");
      super.restore(target, state);
    }
  }

  @Override public void save(Object target0, Bundle state) {
    BackupRestore$AutoFlashReboot target = (BackupRestore$AutoFlashReboot) target0;
    super.save(target, state);
    bundleHelper.putString(state, "path", target.path);
  }
}
