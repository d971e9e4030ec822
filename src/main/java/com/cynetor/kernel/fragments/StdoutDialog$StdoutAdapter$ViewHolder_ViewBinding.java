/*
 * Binds the holder's row TextView to the R.id.line view of its item layout and nulls it on unbind.
 * A repeated unbind throws IllegalStateException.
 */
package com.cynetor.kernel.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynetor.kernel.R;

public class StdoutDialog$StdoutAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StdoutDialog.StdoutAdapter.ViewHolder target;

  public StdoutDialog$StdoutAdapter$ViewHolder_ViewBinding(StdoutDialog.StdoutAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.row = Utils.findRequiredViewAsType(source, R.id.line, "field 'row'", TextView.class);
  }

  @Override
  public void unbind() {
    StdoutDialog.StdoutAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.row = null;
  }
}
