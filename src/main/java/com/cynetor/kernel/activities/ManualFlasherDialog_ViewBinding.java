/*
 * Binds the toolbar field of ManualFlasherDialog from a view tree and clears it again on unbind.
 */
package com.cynetor.kernel.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynetor.kernel.R;

public class ManualFlasherDialog_ViewBinding implements Unbinder {
  private ManualFlasherDialog target;

  public ManualFlasherDialog_ViewBinding(ManualFlasherDialog target, View source) {
    this.target = target;

    // Fails with an exception if the layout has no my_toolbar view or it is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ManualFlasherDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of running twice.
    this.target = null;

    target.toolbar = null;
  }
}
