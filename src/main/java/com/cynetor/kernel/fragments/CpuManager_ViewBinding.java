/*
 * Stores in a CpuManager target what ph returns for the container and list ids under source, and
 * nulls both fields on unbind.
 */
package com.cynetor.kernel.fragments;

import a.ph;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cynetor.kernel.R;

public class CpuManager_ViewBinding implements Unbinder {
  public CpuManager target;

  public CpuManager_ViewBinding(CpuManager target, View source) {
    this.target = target;

    target.container = ph.b(source, R.id.container, "field 'container'", ViewGroup.class);
    target.recyclerView = ph.b(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CpuManager target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.recyclerView = null;
  }
}
