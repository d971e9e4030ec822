package com.cynetor.kernel.fragments;

import android.os.Bundle;

import com.cynetor.kernel.utils.FileTunable;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves and restores ListTunables' fileTunable and tunables across activity recreation. The bundle
 * keys are the field names.
 */
public class CpuManager$ListTunables$$Icepick
  extends d.d_2 {

  private static final Map BUNDLERS = new HashMap();
  private static final d.c_2 helper = new d.c_2(
    "com.cynetor.kernel.fragments.CpuManager$ListTunables$$Icepick.",
    BUNDLERS);

  @Override
  public void restore(Object obj, Bundle bundle) {
    restore((CpuManager$ListTunables) obj, bundle);
  }

  @Override
  public void save(Object obj, Bundle bundle) {
    save((CpuManager$ListTunables) obj, bundle);
  }

  public void restore(CpuManager$ListTunables listtunables,
                      Bundle bundle) {
    // On a first launch there is no bundle, so onCreate fills both fields from the intent instead.
    if (bundle == null)
      return;
    listtunables.fileTunable = (FileTunable) helper
      .b(bundle, "fileTunable");
    listtunables.tunables = helper
      .c(bundle, "tunables");
    // restore reads its own fields before calling super, while save calls super before writing, so
    // the two mirror each other.
    super.restore(listtunables, bundle);
  }

  public void save(CpuManager$ListTunables listtunables, Bundle bundle) {
    super.save(listtunables, bundle);
    helper.a(bundle, "fileTunable",
      listtunables.fileTunable);
    helper.a(bundle, "tunables", listtunables.tunables);
  }

  public CpuManager$ListTunables$$Icepick() {}
}
