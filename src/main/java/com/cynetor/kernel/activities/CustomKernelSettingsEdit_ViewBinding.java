/*
 * Looks up the app bar, toolbar, recycler view and bottom navigation container in a
 * CustomKernelSettingsEdit's inflated view tree and stores them into its fields, then clears those
 * fields again on unbind, which may run only once.
 */
package com.cynetor.kernel.activities;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynetor.kernel.R;
import com.google.android.material.appbar.AppBarLayout;

public class CustomKernelSettingsEdit_ViewBinding implements Unbinder {
  public CustomKernelSettingsEdit target;

  public CustomKernelSettingsEdit_ViewBinding(CustomKernelSettingsEdit target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing under source or
    // the view has another type, so the layout must contain all four ids.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.bottomNavContainer = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_container, "field 'bottomNavContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    CustomKernelSettingsEdit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.bottomNavContainer = null;
  }
}
