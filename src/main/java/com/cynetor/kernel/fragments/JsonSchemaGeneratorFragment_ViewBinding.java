/*
 * Binds seven TextInputEditText fields of a JsonSchemaGeneratorFragment to layout views by ID,
 * attaching no listeners. unbind nulls them once; a repeat call throws IllegalStateException
 * because target is already null.
 */
package com.cynetor.kernel.fragments;

import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.cynetor.kernel.R;
import com.google.android.material.textfield.TextInputEditText;

public class JsonSchemaGeneratorFragment_ViewBinding implements Unbinder {
  public JsonSchemaGeneratorFragment target;

  public JsonSchemaGeneratorFragment_ViewBinding(JsonSchemaGeneratorFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its ID is missing or not a TextInputEditText, so
    // binding stops at the first absent view and leaves later fields unset.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextInputEditText.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextInputEditText.class);
    target.link = Utils.findRequiredViewAsType(source, R.id.link, "field 'link'", TextInputEditText.class);
    target.changelogUrl = Utils.findRequiredViewAsType(source, R.id.changelog_url, "field 'changelogUrl'", TextInputEditText.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextInputEditText.class);
    target.sha1 = Utils.findRequiredViewAsType(source, R.id.sha1, "field 'sha1'", TextInputEditText.class);
    target.support = Utils.findRequiredViewAsType(source, R.id.support, "field 'support'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    JsonSchemaGeneratorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.version = null;
    target.link = null;
    target.changelogUrl = null;
    target.date = null;
    target.sha1 = null;
    target.support = null;
  }
}
