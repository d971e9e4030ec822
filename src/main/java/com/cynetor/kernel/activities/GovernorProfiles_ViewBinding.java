/*
 * Binds a GovernorProfiles screen to its layout, storing eight views into its fields and
 * connecting two controls: the on-boot switch forwards every checked change to onSetOnBootClick,
 * and the floating button forwards debounced clicks to onSaveProfileClick. Both control views are
 * also held here so unbind can remove their listeners after the activity's fields are cleared; a
 * second unbind throws.
 */
package com.cynetor.kernel.activities;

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

public class GovernorProfiles_ViewBinding implements Unbinder {
  public GovernorProfiles target;

  /**
   * Raw references kept for listener removal; onBootSwitchView is the same object as
   * target.onBootStatus.
   */
  public View onBootSwitchView;
  public View fabView;

  public GovernorProfiles_ViewBinding(GovernorProfiles target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    target.profiles = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'profiles'", RecyclerView.class);
    View view;
    // The quoted description is used only in the exception thrown when the id is missing or the
    // view is not a SwitchCompat.
    view = Utils.findRequiredView(source, R.id.set_profile_on_boot_status, "field 'onBootStatus' and method 'onSetOnBootClick'");
    target.onBootStatus = Utils.castView(view, R.id.set_profile_on_boot_status, "field 'onBootStatus'", SwitchCompat.class);
    onBootSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the switch itself is passed on and isChecked is dropped, so the handler has to read
        // the new state from the switch.
        target.onSetOnBootClick(buttonView);
      }
    });
    target.header = Utils.findRequiredViewAsType(source, R.id.title, "field 'header'", TextView.class);
    target.bottomNavContainer = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_container, "field 'bottomNavContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onSaveProfileClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", ExtendedFloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSaveProfileClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GovernorProfiles target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.appBar = null;
    target.toolbar = null;
    target.profiles = null;
    target.onBootStatus = null;
    target.header = null;
    target.bottomNavContainer = null;
    target.fab = null;

    ((CompoundButton) onBootSwitchView).setOnCheckedChangeListener(null);
    onBootSwitchView = null;
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
