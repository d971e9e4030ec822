/*
 * Binds a DmesgAdapter.ViewHolder's line field to the R.id.line TextView in its item view, failing
 * if that view is missing, and clears the field on unbind, which may run only once.
 */
package com.cynetor.kernel.internal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cynetor.kernel.R;

public class DmesgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DmesgAdapter.ViewHolder target;

  public DmesgAdapter$ViewHolder_ViewBinding(DmesgAdapter.ViewHolder target, View source) {
    this.target = target;

    target.line = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
  }

  @Override
  public void unbind() {
    DmesgAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
  }
}
