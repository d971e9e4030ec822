/*
 * Looks up five required views in an inflated layout and stores them in a SocTunablesActivity's
 * fields, then clears those fields on unbind. No listeners are attached, so binding is only lookup
 * and assignment. Unbind must run once after construction; a second call throws.
 */
package com.cynetor.kernel.activities;

import butterknife.internal.Utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cynetor.kernel.R;
import com.google.android.material.appbar.AppBarLayout;

public class SocTunablesActivity_ViewBinding implements Unbinder {
  public SocTunablesActivity target;

  public SocTunablesActivity_ViewBinding(SocTunablesActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text names the field in that error message.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.bottomNavContainer = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_container, "field 'bottomNavContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SocTunablesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.appBar = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.bottomNavContainer = null;
  }
}
