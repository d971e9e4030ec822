/*
 * Fills a GenericSubActivity's bottom bar and toolbar fields from the given view tree, throwing an
 * exception that names the field if either id is missing or of the wrong type, and nulls both on
 * unbind, which throws IllegalStateException on a second call.
 */
package com.cynetor.kernel.activities;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynetor.kernel.R;

public class GenericSubActivity_ViewBinding implements Unbinder {
  public GenericSubActivity target;

  public GenericSubActivity_ViewBinding(GenericSubActivity target, View source) {
    this.target = target;

    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    GenericSubActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomBar = null;
    target.toolbar = null;
  }
}
