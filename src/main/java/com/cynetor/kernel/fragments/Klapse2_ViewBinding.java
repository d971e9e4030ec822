/*
 * Binds a Klapse2 fragment's set-on-boot switch and RecyclerView by ID and forwards the switch's
 * checked changes to onSetOnBootClicked. The switch view is also kept here so unbind can detach
 * its listener after clearing the fragment's fields; unbind works once.
 */
package com.cynetor.kernel.fragments;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cynetor.kernel.R;

public class Klapse2_ViewBinding implements Unbinder {
  public Klapse2 target;

  public View setOnBootView;

  public Klapse2_ViewBinding(final Klapse2 target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first so the SwitchCompat cast and the listener apply to the same
    // instance.
    view = Utils.findRequiredView(source, R.id.set_on_boot, "field 'setOnBoot' and method 'onSetOnBootClicked'");
    target.setOnBoot = Utils.castView(view, R.id.set_on_boot, "field 'setOnBoot'", SwitchCompat.class);
    setOnBootView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs on any checked-state change, including setChecked from code, passing the new state.
        target.onSetOnBootClicked(buttonView, isChecked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Klapse2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled before the listener is removed; setOnBootView still holds the
    // switch for that step.
    target.setOnBoot = null;
    target.recyclerView = null;

    ((CompoundButton) setOnBootView).setOnCheckedChangeListener(null);
    setOnBootView = null;
  }
}
