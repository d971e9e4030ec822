/*
 * Saves and restores the profile picker's package name and profile list through a Bundle, under
 * the keys packageName and profiles. The Object-typed save and restore cast the target and hand
 * off to the typed versions. Each typed method also calls the superclass version: restore calls it
 * after reading the fields, and save calls it before writing them.
 */
package com.cynetor.kernel.fragments;

import android.os.Bundle;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ApplicationsList$AppProfilesList$$Icepick extends Injector.Object {
  private static final Map BUNDLERS = new HashMap();

  private static final Injector.Helper bundler = new Injector.Helper("com.cynetor.kernel.fragments.ApplicationsList$AppProfilesList$$Icepick.", BUNDLERS);

  public void restore(Object target, Bundle state) { restore((ApplicationsList$AppProfilesList) target, state); }

  public void save(Object target, Bundle state) { save((ApplicationsList$AppProfilesList) target, state); }

  public void restore(ApplicationsList$AppProfilesList target, Bundle state) {
    // A null bundle means there is no saved state, so the fields keep the values they already had.
    if (state == null) {
      return;
    }
    target.packageName = bundler.getString(state, "packageName");
    target.profiles = bundler.getStringArrayList(state, "profiles");
    super.restore(target, state);
  }

  public void save(ApplicationsList$AppProfilesList target, Bundle state) {
    super.save(target, state);
    bundler.putString(state, "packageName", target.packageName);
    bundler.putStringArrayList(state, "profiles", target.profiles);
  }
}
