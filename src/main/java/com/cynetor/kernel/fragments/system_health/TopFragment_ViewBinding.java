/*
 * Connects a TopFragment to its layout by storing the TextView found under the top id in its top
 * field. unbind clears that field once; a second call throws.
 */
package com.cynetor.kernel.fragments.system_health;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cynetor.kernel.R;

public class TopFragment_ViewBinding implements Unbinder {
  public TopFragment target;

  public TopFragment_ViewBinding(TopFragment target, View source) {
    this.target = target;

    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", TextView.class);
  }

  @Override
  public void unbind() {
    TopFragment target = this.target;
    // The check relies on target being nulled on the next line, so only the first unbind gets past
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
  }
}
