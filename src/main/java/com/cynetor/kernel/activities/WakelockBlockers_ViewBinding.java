/*
 * Binds a WakelockBlockers screen by looking up and storing an app bar, toolbar, recycler view,
 * stub, scroll view and bottom container. A text view and an extended floating button also get
 * debounced click listeners that call onBlockAnotherWakelock and onWakelocksListClick. Unbind
 * nulls all eight target fields and then detaches both listeners. It does this through the
 * binding's saved view references, because the target's copies are already null by then.
 */
package com.cynetor.kernel.activities;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cynetor.kernel.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class WakelockBlockers_ViewBinding implements Unbinder {
  public WakelockBlockers target;

  /**
   * Saved copies of the two clickable views, used only by unbind to clear their listeners.
   */
  public View blockAnotherWakelockView;
  public View fabView;

  public WakelockBlockers_ViewBinding(final WakelockBlockers target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The clickable view here is a TextView, not a button; the debouncing listener filters rapid
    // repeat taps before it calls the target.
    view = Utils.findRequiredView(source, R.id.block_another_wakelock, "field 'blockAnotherWakelock' and method 'onBlockAnotherWakelock'");
    target.blockAnotherWakelock = Utils.castView(view, R.id.block_another_wakelock, "field 'blockAnotherWakelock'", TextView.class);
    blockAnotherWakelockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlockAnotherWakelock();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The stub is found under the platform id android.R.id.empty, and the view with that id must
    // be a ViewStub or the lookup throws.
    target.viewStub = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'viewStub'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onWakelocksListClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", ExtendedFloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWakelocksListClick();
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.bottomNavContainer = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_container, "field 'bottomNavContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    WakelockBlockers target = this.target;
    // A second unbind throws here because the first one cleared target; without this guard it
    // would fail on the already nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.toolbar = null;
    target.blockAnotherWakelock = null;
    target.recyclerView = null;
    target.viewStub = null;
    target.fab = null;
    target.nestedScrollView = null;
    target.bottomNavContainer = null;

    blockAnotherWakelockView.setOnClickListener(null);
    blockAnotherWakelockView = null;
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
