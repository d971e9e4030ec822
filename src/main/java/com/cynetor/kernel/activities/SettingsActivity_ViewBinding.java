/*
 * Assigns a SettingsActivity's parent, app bar, toolbar and bottom navigation container through ph
 * with the ids of its inflated layout, and clears all four on unbind, which throws
 * IllegalStateException when the binding was already cleared.
 */
package com.cynetor.kernel.activities;

import a.ph;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.cynetor.kernel.R;
import com.google.android.material.appbar.AppBarLayout;

public class SettingsActivity_ViewBinding implements Unbinder {
  public SettingsActivity target;

  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // parent goes through ph.a without a class argument, the others through ph.b with their
    // expected class.
    target.parent = ph.a(source, R.id.parent, "field 'parent'");
    target.appBarLayout = ph.b(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = ph.b(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    target.bottomNavContainer = ph.b(source, R.id.bottom_navigation_container, "field 'bottomNavContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.bottomNavContainer = null;
  }
}
