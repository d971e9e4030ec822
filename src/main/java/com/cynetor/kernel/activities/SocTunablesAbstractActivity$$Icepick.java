/*
 * Saves and restores the activity's socTunablesAbstract field through a Bundle under the key
 * "socTunablesAbstract", so the tunable root survives recreation. save writes the parent's state
 * first and then the field; restore reads the field back and then lets the parent restore.
 */
package com.cynetor.kernel.activities;

import android.os.Bundle;

import com.cynetor.kernel.abstracts.SocTunablesAbstract;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

// Generated code from Icepick. Do not modify!
public class SocTunablesAbstractActivity$$Icepick extends Injector.Object<SocTunablesAbstractActivity> {
  private static final Map BUNDLERS = new HashMap();
  private static final Injector.Helper bundleHelper = new Injector.Helper(
    "com.cynetor.kernel.activities.SocTunablesAbstractActivity$$Icepick.",
    BUNDLERS);

  public void restore(SocTunablesAbstractActivity target, Bundle state) {
    // A null bundle means a first launch, so the field is left untouched.
    if (state == null) {
      return;
    }
    target.socTunablesAbstract = (SocTunablesAbstract) bundleHelper.getParcelable(state, "socTunablesAbstract");
    super.restore(target, state);
  }

  public void save(SocTunablesAbstractActivity target, Bundle state) {
    super.save(target, state);
    bundleHelper.putParcelable(state, "socTunablesAbstract", target.socTunablesAbstract);
  }
}
