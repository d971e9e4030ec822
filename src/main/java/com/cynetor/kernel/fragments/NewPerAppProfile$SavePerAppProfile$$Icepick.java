/*
 * Saves and restores SavePerAppProfile's parameters list in a Bundle under the key listParams.
 * restore does nothing for a null Bundle, which leaves the list for the activity to read from its
 * Intent; save writes the list after the superclass state.
 */
package com.cynetor.kernel.fragments;

import android.os.Bundle;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class NewPerAppProfile$SavePerAppProfile$$Icepick extends Injector.Object<NewPerAppProfile$SavePerAppProfile> {
  private static final Map BUNDLERS = new HashMap<>();
  private static final Injector.Helper helper = new Injector.Helper("com.cynetor.kernel.fragments.NewPerAppProfile$SavePerAppProfile$$Icepick.", BUNDLERS);

  public void restore(NewPerAppProfile$SavePerAppProfile target, Bundle state) {
    if (state != null) {
      target.parameters = helper.getParcelableArrayList(state, "listParams");
      super.restore(target, state);
    }
  }

  public void save(NewPerAppProfile$SavePerAppProfile target, Bundle state) {
    super.save(target, state);
    helper.putParcelableArrayList(state, "listParams", target.parameters);
  }
}
