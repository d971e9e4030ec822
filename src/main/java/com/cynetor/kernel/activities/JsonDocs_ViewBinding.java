/*
 * Assigns a JsonDocs screen's bottom bar, toolbar and docs text view from the given view tree,
 * failing with an exception that names the field if any id is missing or of the wrong type. Unbind
 * nulls all three fields and throws IllegalStateException if the binding was already cleared.
 */
package com.cynetor.kernel.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynetor.kernel.R;

public class JsonDocs_ViewBinding implements Unbinder {
  public JsonDocs target;

  public JsonDocs_ViewBinding(JsonDocs target, View source) {
    this.target = target;

    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    target.docs = Utils.findRequiredViewAsType(source, R.id.docs, "field 'docs'", TextView.class);
  }

  @Override
  public void unbind() {
    JsonDocs target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomBar = null;
    target.toolbar = null;
    target.docs = null;
  }
}
