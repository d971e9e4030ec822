package com.cynetor.kernel.fragments;

import android.os.Bundle;

import com.cynetor.kernel.utils.FileObject;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class FileManager$OptionsList$$Icepick extends d.d_2 {
  private static final Map BUNDLERS = new HashMap();
  private static final d.c_2 helper = new d.c_2("com.cynetor.kernel.fragments.FileManager$OptionsList$$Icepick.", BUNDLERS);

  @Override public void restore(Object target, Bundle bundle) {
    restore((FileManager$OptionsList) target, bundle);
  }

  @Override public void save(Object target, Bundle bundle) {
    save((FileManager$OptionsList) target, bundle);
  }

  public void restore(FileManager$OptionsList target, Bundle bundle) {
    // A null bundle leaves every field untouched.
    if (bundle == null) return;
    target.options = helper.c(bundle, "options");
    target.fileObject = (FileObject) helper.b(bundle, "fileObject");
    super.restore(target, bundle);
  }

  public void save(FileManager$OptionsList target, Bundle bundle) {
    super.save(target, bundle);
    helper.a(bundle, "options", target.options);
    helper.a(bundle, "fileObject", target.fileObject);
  }
}
