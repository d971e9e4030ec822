/*
 * Saves and restores SavePerAppProfile's profileName under the Bundle key profileName, so the name
 * survives when the activity is recreated.
 */
package com.cynetor.kernel.fragments;

import android.os.Bundle;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ProfileManager$SavePerAppProfile$$Icepick extends Injector.Object {
  private static final Map BUNDLERS = new HashMap<>();
  private static final Injector.Helper helper = new Injector.Helper("com.cynetor.kernel.fragments.ProfileManager$SavePerAppProfile$$Icepick.", BUNDLERS);
  
  /**
   * The Object overloads cast to SavePerAppProfile; any other target type throws
   * ClassCastException.
   */
  @Override
  public void restore(Object target, Bundle state) {
    restore((com.cynetor.kernel.fragments.ProfileManager.SavePerAppProfile) target, state);
  }
  
  @Override
  public void save(Object target, Bundle state) {
    save((com.cynetor.kernel.fragments.ProfileManager.SavePerAppProfile) target, state);
  }
  
  public void restore(com.cynetor.kernel.fragments.ProfileManager.SavePerAppProfile target, Bundle state) {
    // A null Bundle, as on a first launch, leaves profileName untouched.
    if (state == null) {
      return;
    }
    target.profileName = helper.getString(state, "profileName");
    // The field is restored before the superclass state, while save writes the superclass state
    // first.
    super.restore(target, state);
  }
  
  public void save(com.cynetor.kernel.fragments.ProfileManager.SavePerAppProfile target, Bundle state) {
    super.save(target, state);
    helper.putString(state, "profileName", target.profileName );
  }
  
}
