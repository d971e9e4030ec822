/*
 * Saves and restores SetNewValue's parameter as a Parcelable under the key parameter. A null
 * Bundle leaves the field untouched so the activity reads it from its Intent; save stores the
 * superclass state first and then the field.
 */
package com.cynetor.kernel.fragments;

import android.os.Bundle;

import com.cynetor.kernel.abstracts.PerAppProfilesAbstract;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class NewPerAppProfile$SetNewValue$$Icepick extends Injector.Object<NewPerAppProfile$SetNewValue> {
  private static final Map BUNDLERS = new HashMap<>();
  private static final Injector.Helper helper = new Injector.Helper("com.cynetor.kernel.fragments.NewPerAppProfile$SetNewValue$$Icepick.", BUNDLERS);

  public void restore(NewPerAppProfile$SetNewValue target, Bundle state) {
    if (state != null) {
      target.parameter = (PerAppProfilesAbstract.Parameter) helper.getParcelable(state, "parameter");
      super.restore(target, state);
    }
  }

  public void save(NewPerAppProfile$SetNewValue target, Bundle state) {
    super.save(target, state);
    helper.putParcelable(state, "parameter", target.parameter);
  }
}
