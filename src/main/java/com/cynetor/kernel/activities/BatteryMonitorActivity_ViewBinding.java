/*
 * Looks up the scroll view in the source layout when the binding is constructed and stores it in
 * the activity's scrollView field. unbind clears that field and can run only once per binding,
 * because it nulls the stored target and throws on any second call.
 */
package com.cynetor.kernel.activities;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynetor.kernel.R;

public class BatteryMonitorActivity_ViewBinding implements Unbinder {
  private BatteryMonitorActivity target;

  public BatteryMonitorActivity_ViewBinding(BatteryMonitorActivity target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    BatteryMonitorActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is nulled before the field is cleared, so any later unbind call finds no target
    // and throws.
    this.target = null;

    target.scrollView = null;
  }
}
