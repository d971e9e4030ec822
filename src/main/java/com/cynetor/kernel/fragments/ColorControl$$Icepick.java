package com.cynetor.kernel.fragments;

import android.os.Bundle;

import com.cynetor.kernel.abstracts.AbstractColors;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves and restores ColorControl.colors under the bundle key "mColors".
 */
public class ColorControl$$Icepick
  extends d.d_2
{
  private static final Map BUNDLERS = new HashMap();
  private static final d.c_2 BUNDLER_HELPER = new d.c_2("com.cynetor.kernel.fragments.ColorControl$$Icepick.", BUNDLERS);
  
  public void restore(Object target, Bundle bundle)
  {
    restore((ColorControl)target, bundle);
  }
  
  public void save(Object target, Bundle bundle)
  {
    save((ColorControl)target, bundle);
  }
  
  public void restore(ColorControl control, Bundle bundle)
  {
    // A null bundle leaves colors unchanged and also skips the parent restore.
    if (bundle == null) {
      return;
    }
    control.colors = ((AbstractColors)BUNDLER_HELPER.b(bundle, "mColors"));
    super.restore(control, bundle);
  }
  
  /**
   * Save writes the parent state first and colors last.
   */
  public void save(ColorControl control, Bundle bundle)
  {
    super.save(control, bundle);
    BUNDLER_HELPER.a(bundle, "mColors", control.colors);
  }
}
