/*
 * Writes a ColorControl fragment's colors object into a Bundle as a Parcelable under the key
 * "mColors" and reads it back, using Icepick's helper. ColorControl reaches these methods through
 * Icepick in onSaveInstanceState and onCreate.
 */
package com.cynetor.kernel.fragments;

import android.os.Bundle;

import com.cynetor.kernel.abstracts.AbstractColors;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ColorControl$$Icepick
  extends Injector.Object
{
  private static final Map BUNDLERS = new HashMap();
  private static final Injector.Helper BUNDLER_HELPER = new Injector.Helper("com.cynetor.kernel.fragments.ColorControl$$Icepick.", BUNDLERS);
  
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
    // With no saved state this returns before touching colors or calling the superclass restore.
    if (bundle == null) {
      return;
    }
    control.colors = ((AbstractColors)BUNDLER_HELPER.getParcelable(bundle, "mColors"));
    super.restore(control, bundle);
  }
  
  public void save(ColorControl control, Bundle bundle)
  {
    super.save(control, bundle);
    BUNDLER_HELPER.putParcelable(bundle, "mColors", control.colors);
  }
}
