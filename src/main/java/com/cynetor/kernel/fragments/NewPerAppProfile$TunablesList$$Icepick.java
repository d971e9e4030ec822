package com.cynetor.kernel.fragments;

import android.os.Bundle;

import com.cynetor.kernel.abstracts.PerAppProfilesAbstract;

import java.util.HashMap;
import java.util.Map;

/**
 * Both parameter and tunables are kept across recreation; a null bundle restores neither.
 */
public class NewPerAppProfile$TunablesList$$Icepick extends d.d_2<NewPerAppProfile$TunablesList> {
  private static final Map BUNDLERS = new HashMap<>();
  private static final d.c_2 helper = new d.c_2("com.cynetor.kernel.fragments.NewPerAppProfile$TunablesList$$Icepick.", BUNDLERS);

  public void restore(NewPerAppProfile$TunablesList target, Bundle state) {
    if (state != null) {
      target.parameter = (PerAppProfilesAbstract.Parameter) helper.b(state, "parameter");
      // The key names must match those used in save.
      target.tunables = helper.c(state, "tunables");
      super.restore(target, state);
    }
  }

  public void save(NewPerAppProfile$TunablesList target, Bundle state) {
    super.save(target, state);
    helper.a(state, "parameter", target.parameter);
    helper.a(state, "tunables", target.tunables);
  }
}
