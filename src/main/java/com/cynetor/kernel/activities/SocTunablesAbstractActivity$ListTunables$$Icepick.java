/*
 * Persists the dialog activity's fileTunable and its list of choice strings across recreation
 * under the keys "fileTunable" and "tunables". save stores the parent state first. restore skips a
 * null bundle, fills both fields and then restores the parent.
 */
package com.cynetor.kernel.activities;

import android.os.Bundle;

import com.cynetor.kernel.utils.FileTunable;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

// Generated code from Icepick. Do not modify!
public class SocTunablesAbstractActivity$ListTunables$$Icepick extends Injector.Object<SocTunablesAbstractActivity$ListTunables> {
  private static final Map BUNDLERS = new HashMap();
  private static final Injector.Helper bundleHelper = new Injector.Helper(
    "com.cynetor.kernel.activities.SocTunablesAbstractActivity$ListTunables$$Icepick.",
    BUNDLERS);

  public void restore(SocTunablesAbstractActivity$ListTunables target, Bundle state) {
    if (state == null) {
      return;
    }
    target.fileTunable = (FileTunable) bundleHelper.getParcelable(state, "fileTunable");
    // The list is stored as a string list, so tunables must hold only Strings when it is saved.
    target.tunables = bundleHelper.getStringArrayList(state, "tunables");
    super.restore(target, state);
  }

  public void save(SocTunablesAbstractActivity$ListTunables target, Bundle state) {
    super.save(target, state);
    bundleHelper.putParcelable(state, "fileTunable", target.fileTunable);
    bundleHelper.putStringArrayList(state, "tunables", target.tunables);
  }
}
