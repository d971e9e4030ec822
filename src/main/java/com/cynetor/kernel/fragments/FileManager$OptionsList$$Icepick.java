/*
 * Saves and restores an OptionsList's options and fileObject fields in a Bundle, under keys made
 * from the helper's prefix plus each field name. The untyped save and restore cast their target
 * and delegate to the typed versions, which also call the parent injector.
 */
package com.cynetor.kernel.fragments;

import android.os.Bundle;

import com.cynetor.kernel.utils.FileObject;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class FileManager$OptionsList$$Icepick extends Injector.Object {
  private static final Map BUNDLERS = new HashMap();
  private static final Injector.Helper helper = new Injector.Helper("com.cynetor.kernel.fragments.FileManager$OptionsList$$Icepick.", BUNDLERS);

  @Override public void restore(Object target, Bundle bundle) {
    restore((FileManager$OptionsList) target, bundle);
  }

  @Override public void save(Object target, Bundle bundle) {
    save((FileManager$OptionsList) target, bundle);
  }

  public void restore(FileManager$OptionsList target, Bundle bundle) {
    // A null bundle, as on a first launch, leaves the fields untouched so the activity can fill
    // them from its intent.
    if (bundle == null) return;
    target.options = helper.getStringArrayList(bundle, "options");
    target.fileObject = (FileObject) helper.getParcelable(bundle, "fileObject");
    super.restore(target, bundle);
  }

  public void save(FileManager$OptionsList target, Bundle bundle) {
    // The parent's state is written first, and restore reads it back last.
    super.save(target, bundle);
    helper.putStringArrayList(bundle, "options", target.options);
    helper.putParcelable(bundle, "fileObject", target.fileObject);
  }
}
