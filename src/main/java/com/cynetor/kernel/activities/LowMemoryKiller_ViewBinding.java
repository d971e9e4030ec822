/*
 * Fills a LowMemoryKiller screen's toolbar, two recycler views, presets header, on-boot switch and
 * bottom container from its layout, and nulls them again on unbind. No listeners are attached
 * here, so any reaction to the switch has to be registered by the activity itself.
 */
package com.cynetor.kernel.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynetor.kernel.R;

public class LowMemoryKiller_ViewBinding implements Unbinder {
  public LowMemoryKiller target;

  public LowMemoryKiller_ViewBinding(LowMemoryKiller target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    // settings and presets are separate lists found by distinct ids; the layout must provide both,
    // plus the presets header text view.
    target.settings = Utils.findRequiredViewAsType(source, R.id.settings, "field 'settings'", RecyclerView.class);
    target.presets = Utils.findRequiredViewAsType(source, R.id.presets, "field 'presets'", RecyclerView.class);
    target.presetsHeader = Utils.findRequiredViewAsType(source, R.id.presets_header, "field 'presetsHeader'", TextView.class);
    target.setOnBootSwitch = Utils.findRequiredViewAsType(source, R.id.set_on_boot_switch, "field 'setOnBootSwitch'", SwitchCompat.class);
    target.bottomNavContainer = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_container, "field 'bottomNavContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    // Nulling this.target first makes a second unbind throw rather than silently succeed.
    LowMemoryKiller target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.settings = null;
    target.presets = null;
    target.presetsHeader = null;
    target.setOnBootSwitch = null;
    target.bottomNavContainer = null;
  }
}
