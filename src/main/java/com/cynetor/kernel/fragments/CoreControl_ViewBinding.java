/*
 * Stores the cpus list and the set_on_boot view on a CoreControl target, forwards that view's
 * checked changes to target.onSetOnBootChecked, and reads one color through u6. On unbind it nulls
 * both fields and removes the listener; unbind may run only once.
 */
package com.cynetor.kernel.fragments;

import a.ph;
import a.u6;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cynetor.kernel.R;

public class CoreControl_ViewBinding implements Unbinder {
  public CoreControl target;

  public View viewSetOnBoot;

  public CoreControl_ViewBinding(final CoreControl target, View source) {
    this.target = target;

    View view;
    target.cpus = ph.b(source, R.id.cpus, "field 'cpus'", RecyclerView.class);
    view = ph.a(source, R.id.set_on_boot, "field 'setOnBoot' and method 'onSetOnBootChecked'");
    target.setOnBoot = ph.a(view, R.id.set_on_boot, "field 'setOnBoot'", SwitchCompat.class);
    // The same view is stored as setOnBoot, kept in viewSetOnBoot for unbinding, and cast to
    // CompoundButton for the listener; the cast throws ClassCastException if the view is not one.
    viewSetOnBoot = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onSetOnBootChecked(button, checked);
      }
    });

    Context context = source.getContext();
    target.colorPrimaryDark = u6.a(context, R.color.md_blue_grey_900);
  }

  @Override
  public void unbind() {
    CoreControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpus = null;
    target.setOnBoot = null;

    ((CompoundButton) viewSetOnBoot).setOnCheckedChangeListener(null);
    // The listener is removed through the kept view because target.setOnBoot was already nulled
    // above.
    viewSetOnBoot = null;
  }
}
