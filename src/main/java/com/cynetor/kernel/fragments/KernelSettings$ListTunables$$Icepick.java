/*
 * Saves and restores the list dialog activity's two fields in a Bundle under the keys fileTunable
 * and tunables, so the dialog keeps its data across recreation.
 */
package com.cynetor.kernel.fragments;

import android.os.Bundle;

import com.cynetor.kernel.utils.FileTunable;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class KernelSettings$ListTunables$$Icepick extends Injector.Object {
  private static final Map BUNDLERS = new HashMap();
  private static final Injector.Helper H = new Injector.Helper("com.cynetor.kernel.fragments.KernelSettings$ListTunables$$Icepick.", BUNDLERS);

  public void restore(KernelSettings$ListTunables target, Bundle state) {
    // A null bundle means a fresh start: nothing is restored, and the activity reads its intent
    // extras instead.
    if (state != null) {
      target.fileTunable = (FileTunable) H.getParcelable(state, "fileTunable");
      target.tunables = H.getStringArrayList(state, "tunables");
      super.restore(target, state);
    }
  }

  public void save(KernelSettings$ListTunables target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "fileTunable", target.fileTunable);
    H.putStringArrayList(state, "tunables", target.tunables);
  }

  /**
   * The untyped overrides only cast and delegate, so passing any other type throws
   * ClassCastException.
   */
  @Override public void restore(Object target, Bundle state) {
    restore((KernelSettings$ListTunables) target, state);
  }

  @Override public void save(Object target, Bundle state) {
    save((KernelSettings$ListTunables) target, state);
  }
}
