/*
 * Binds a VoltagesActivity's toolbar and list from an inflated layout. Taps on two step buttons
 * are sent to onPlus25Click and onMinus25Click, neither of which receives the tapped view. Unbind
 * clears both target fields and detaches the two listeners.
 */
package com.cynetor.kernel.activities;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.cynetor.kernel.R;

public class VoltagesActivity_ViewBinding implements Unbinder {
  public VoltagesActivity target;

  public View plus25View;
  public View minus25View;

  public VoltagesActivity_ViewBinding(final VoltagesActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    // The list uses the platform id android.R.id.list rather than an app id, so the layout must
    // declare that id.
    target.listView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'listView'", ListView.class);
    View view;
    // This button gets no target field; plus25View is the only reference kept, and unbind needs it
    // to remove the listener.
    view = Utils.findRequiredView(source, R.id.plus_25, "method 'onPlus25Click'");
    plus25View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlus25Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.minus_25, "method 'onMinus25Click'");
    minus25View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinus25Click();
      }
    });
  }

  @Override
  public void unbind() {
    VoltagesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listView = null;

    plus25View.setOnClickListener(null);
    plus25View = null;
    minus25View.setOnClickListener(null);
    minus25View = null;
  }
}
