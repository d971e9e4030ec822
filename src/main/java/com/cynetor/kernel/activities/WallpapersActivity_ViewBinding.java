/*
 * Binds a WallpapersActivity's view pager and floating action button from an inflated layout.
 * Debounced taps on the button are forwarded to onFabClick. Unbind clears both fields and removes
 * the listener.
 */
package com.cynetor.kernel.activities;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.cynetor.kernel.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class WallpapersActivity_ViewBinding implements Unbinder {
  public WallpapersActivity target;

  public View fabView;

  public WallpapersActivity_ViewBinding(final WallpapersActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // fabView duplicates target.fab so unbind can still reach the view after it has nulled the
    // target's field.
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClick();
      }
    });
  }

  @Override
  public void unbind() {
    WallpapersActivity target = this.target;
    // Only the first unbind gets past this check; a second call fails here instead of on the
    // nulled fabView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.fab = null;

    fabView.setOnClickListener(null);
    fabView = null;
  }
}
