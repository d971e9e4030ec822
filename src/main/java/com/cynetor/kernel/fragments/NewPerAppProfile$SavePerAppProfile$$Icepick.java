package com.cynetor.kernel.fragments;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves and restores the parameter list under "listParams". A null bundle restores nothing.
 */
public class NewPerAppProfile$SavePerAppProfile$$Icepick extends d.d_2<NewPerAppProfile$SavePerAppProfile> {
  private static final Map BUNDLERS = new HashMap<>();
  private static final d.c_2 helper = new d.c_2("com.cynetor.kernel.fragments.NewPerAppProfile$SavePerAppProfile$$Icepick.", BUNDLERS);

  public void restore(NewPerAppProfile$SavePerAppProfile target, Bundle state) {
    if (state != null) {
      // The key must equal the one used in save.
      target.parameters = helper.d(state, "listParams");
      super.restore(target, state);
    }
  }

  public void save(NewPerAppProfile$SavePerAppProfile target, Bundle state) {
    super.save(target, state);
    helper.b(state, "listParams", target.parameters);
  }
}
