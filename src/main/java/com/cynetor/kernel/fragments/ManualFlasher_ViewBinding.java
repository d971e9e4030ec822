/*
 * Connects a ManualFlasher to its inflated layout. The constructor fills the fragment's seven view
 * fields from the source view and sends clicks on R.id.up to onUpClick. unbind sets those fields
 * back to null and removes the click listener.
 */
package com.cynetor.kernel.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynetor.kernel.R;
import com.google.android.material.appbar.AppBarLayout;

public class ManualFlasher_ViewBinding implements Unbinder {
  private ManualFlasher target;

  /**
   * Kept so that unbind removes the listener from the same view it was put on.
   */
  private View upView;

  public ManualFlasher_ViewBinding(final ManualFlasher target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.b(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.empty = Utils.findRequiredView(source, android.R.id.empty, "field 'empty'");
    target.path = Utils.b(source, R.id.path, "field 'path'", ViewGroup.class);
    target.pathLayout = Utils.b(source, R.id.path_layout, "field 'pathLayout'", TextView.class);
    target.bottomNavContainer = Utils.b(source, R.id.bottom_navigation_container, "field 'bottomNavContainer'", ViewGroup.class);
    target.appBar = Utils.b(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.b(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.up, "method 'onUpClick'");
    upView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the fragment captured by the constructor, not the field, which unbind later sets
        // to null.
        target.onUpClick();
      }
    });
  }

  @Override
  public void unbind() {
    ManualFlasher target = this.target;
    // A second call finds target already null and throws, so the bindings can be cleared only
    // once. ManualFlasher.h() triggers this through its unbinder after its event-bus call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.empty = null;
    target.path = null;
    target.pathLayout = null;
    target.bottomNavContainer = null;
    target.appBar = null;
    target.toolbar = null;

    upView.setOnClickListener(null);
    upView = null;
  }
}
