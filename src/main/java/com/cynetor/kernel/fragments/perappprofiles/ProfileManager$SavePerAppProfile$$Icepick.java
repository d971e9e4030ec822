/*
 * Saves and restores the profileName field of SavePerAppProfile across activity recreation through
 * a Bundle. save() writes after the superclass does, and restore() reads before calling it; a null
 * Bundle leaves the field unchanged.
 */
package com.cynetor.kernel.fragments.perappprofiles;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import unnamed.StateInjector;

public class ProfileManager$SavePerAppProfile$$Icepick<T extends ProfileManager.SavePerAppProfile> extends StateInjector.ObjectInjector<T> {
  /**
   * Shared static map handed to the BundleHelper; nothing is added to it here.
   */
  private static final Map<String, Object> BUNDLERS = new HashMap<String, Object>();

  private static final StateInjector.BundleHelper bundleHelper = new StateInjector.BundleHelper("com.cynetor.kernel.fragments.perappprofiles.ProfileManager$SavePerAppProfile$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.profileName = bundleHelper.getString(state, "profileName");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    bundleHelper.putString(state, "profileName", target.profileName);
  }
}
