/*
 * Saves and restores the fileTunable and tunables fields of CpuManager$ListTunables through a
 * Bundle under the keys fileTunable and tunables. It uses a helper built with this class's name
 * and the BUNDLERS map. The Object overloads cast their argument and delegate to the typed ones.
 */
package com.cynetor.kernel.fragments;

import android.os.Bundle;

import com.cynetor.kernel.utils.FileTunable;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class CpuManager$ListTunables$$Icepick
  extends Injector.Object {

  private static final Map BUNDLERS = new HashMap();
  private static final Injector.Helper helper = new Injector.Helper(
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
    // A null bundle, as on a first launch, leaves both fields unchanged and skips the superclass
    // restore.
    if (bundle == null)
      return;
    listtunables.fileTunable = (FileTunable) helper
      .getParcelable(bundle, "fileTunable");
    listtunables.tunables = helper
      .getStringArrayList(bundle, "tunables");
    super.restore(listtunables, bundle);
  }

  public void save(CpuManager$ListTunables listtunables, Bundle bundle) {
    // Superclass state is written before this class's keys; restore reads these keys first and
    // then calls the superclass.
    super.save(listtunables, bundle);
    helper.putParcelable(bundle, "fileTunable",
      listtunables.fileTunable);
    helper.putStringArrayList(bundle, "tunables", listtunables.tunables);
  }

  public CpuManager$ListTunables$$Icepick() {}
}
