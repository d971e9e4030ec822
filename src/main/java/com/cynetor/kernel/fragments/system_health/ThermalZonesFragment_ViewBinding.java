/*
 * Connects a ThermalZonesFragment to its layout by storing the RecyclerView found under
 * recycler_view in its recyclerView field. unbind nulls that field and the binding's target;
 * calling unbind twice throws.
 */
package com.cynetor.kernel.fragments.system_health;

import butterknife.internal.Utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cynetor.kernel.R;

public class ThermalZonesFragment_ViewBinding implements Unbinder {
  public ThermalZonesFragment target;

  public ThermalZonesFragment_ViewBinding(ThermalZonesFragment target, View source) {
    this.target = target;

    // This fails with the quoted description if the id is missing or the view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ThermalZonesFragment target = this.target;
    // A null target shows that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    int i = 2 | 0;
    this.target = null;

    target.recyclerView = null;
  }
}
