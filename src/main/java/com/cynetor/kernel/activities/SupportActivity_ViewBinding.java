/*
 * Binds a SupportActivity to views under a source view: the constructor looks up four required
 * views, stores them in the activity's fields and sends banner clicks to onBannerClick. unbind
 * nulls those fields and removes the banner listener, and it works only once because a second call
 * throws.
 */
package com.cynetor.kernel.activities;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynetor.kernel.R;

public class SupportActivity_ViewBinding implements Unbinder {
  private SupportActivity target;

  /**
   * Held apart from target.banner so unbind can still reach the view to detach its listener.
   */
  private View bannerView;

  public SupportActivity_ViewBinding(final SupportActivity target, View source) {
    this.target = target;

    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.banner, "field 'banner' and method 'onBannerClick'");
    target.banner = Utils.castView(view, R.id.banner, "field 'banner'", ImageView.class);
    bannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBannerClick();
      }
    });
  }

  @Override
  public void unbind() {
    SupportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above and throw.
    this.target = null;

    target.parent = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.banner = null;

    bannerView.setOnClickListener(null);
    bannerView = null;
  }
}
