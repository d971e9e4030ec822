package com.obbezo.let;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

/**
 * A wrapper class that can accept both Activity and Fragment.
 * Rather than checking type of source in every statement, this wrapper adds abstraction to the code.
 */
public final class LetContext {

  private final Object source;

  public LetContext(Object source) {
    this.source = source;
  }

  public void requestPermissions(String permissions[], int requestCode) {
    // Accepts an Activity, a support Fragment or a framework Fragment; any other source, including
    // null, throws LetException.
    if (source instanceof Activity) {
      ActivityCompat.requestPermissions((Activity) source, permissions, requestCode);
    } else if (source instanceof Fragment) {
      ((Fragment) source).requestPermissions(permissions, requestCode);
    } else if (source instanceof android.app.Fragment) {
      ((android.app.Fragment) source).requestPermissions(permissions, requestCode);
    } else {
      throw new LetException("Source type not supported yet!");
    }
  }

  /**
   * Same three source types as requestPermissions. A fragment that is not attached to an activity
   * returns null here.
   */
  public Activity getActivity() {
    if (source instanceof Activity) {
      return (Activity) source;
    } else if (source instanceof Fragment) {
      return ((Fragment) source).getActivity();
    } else if (source instanceof android.app.Fragment) {
      return ((android.app.Fragment) source).getActivity();
    } else {
      throw new LetException("Source type not supported yet!");
    }
  }
}
