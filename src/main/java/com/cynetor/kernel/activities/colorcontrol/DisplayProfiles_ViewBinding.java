/*
 * Binds a DisplayProfiles screen from an inflated layout and stores five display views. A switch
 * reports check changes to onSetProfileOnBoot, and an extended floating button sends debounced
 * taps to onSaveProfileClick. The switch listener passes only the switch and not the boolean, so
 * the handler has to read the new checked state from the switch itself.
 */
package com.cynetor.kernel.activities.colorcontrol;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cynetor.kernel.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class DisplayProfiles_ViewBinding implements Unbinder {
  public DisplayProfiles target;

  public View setOnBootView;
  public View fabView;

  public DisplayProfiles_ViewBinding(final DisplayProfiles target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    View view;
    // The view must be a SwitchCompat for the cast below, and that type also makes the later
    // CompoundButton cast for the listener valid.
    view = Utils.findRequiredView(source, R.id.set_profile_on_boot_status, "field 'setOnBoot' and method 'onSetProfileOnBoot'");
    target.setOnBoot = Utils.castView(view, R.id.set_profile_on_boot_status, "field 'setOnBoot'", SwitchCompat.class);
    setOnBootView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // Unlike the click listener this is not debounced, and it fires whenever the checked state
      // changes, including through programmatic setChecked calls.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSetProfileOnBoot(p0);
      }
    });
    target.bottomNavContainer = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_container, "field 'bottomNavContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onSaveProfileClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", ExtendedFloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveProfileClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DisplayProfiles target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.header = null;
    target.setOnBoot = null;
    target.bottomNavContainer = null;
    // Target fields are cleared before the listeners; that order works only because the listeners
    // are then removed through the binding's saved views, not through these fields.
    target.fab = null;

    ((CompoundButton) setOnBootView).setOnCheckedChangeListener(null);
    setOnBootView = null;
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
