/*
 * Saves and restores TunablesList's parameter and its tunables string list under the keys
 * parameter and tunables. restore does nothing for a null Bundle, so on first start both fields
 * come from the Intent. save writes them after the superclass state; restore sets them before
 * calling the superclass.
 */
package com.cynetor.kernel.fragments;

import android.os.Bundle;

import com.cynetor.kernel.abstracts.PerAppProfilesAbstract;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class NewPerAppProfile$TunablesList$$Icepick extends Injector.Object<NewPerAppProfile$TunablesList> {
  private static final Map BUNDLERS = new HashMap<>();
  private static final Injector.Helper helper = new Injector.Helper("com.cynetor.kernel.fragments.NewPerAppProfile$TunablesList$$Icepick.", BUNDLERS);

  public void restore(NewPerAppProfile$TunablesList target, Bundle state) {
    if (state != null) {
      target.parameter = (PerAppProfilesAbstract.Parameter) helper.getParcelable(state, "parameter");
      target.tunables = helper.getStringArrayList(state, "tunables");
      super.restore(target, state);
    }
  }

  public void save(NewPerAppProfile$TunablesList target, Bundle state) {
    super.save(target, state);
    helper.putParcelable(state, "parameter", target.parameter);
    helper.putStringArrayList(state, "tunables", target.tunables);
  }
}
