/*
 * Binds a HelpActivity to its layout: it stores the parent, app bar, toolbar, supporters group,
 * dismiss button, bottom container and three banner and pulse pairs into the activity, and wires
 * debounced clicks on two of the banners to onBannerClick and on the confirm view to onSureClick.
 * The three clickable views are kept in this binding so unbind can clear their listeners after
 * nulling the activity's fields; a second unbind throws.
 */
package com.cynetor.kernel.activities;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.cynetor.kernel.R;
import com.google.android.material.appbar.AppBarLayout;

public class HelpActivity_ViewBinding implements Unbinder {
  public HelpActivity target;

  /**
   * References kept for listener removal; the confirm view has no matching activity field, so this
   * binding is the only place it is held.
   */
  public View banner2019View;
  public View banner2018View;
  public View sureView;

  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    // parent is taken as a plain View with no type check, unlike the other fields.
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    target.supporters = Utils.findRequiredViewAsType(source, R.id.supporters, "field 'supporters'", ViewGroup.class);
    target.dismiss = Utils.findRequiredViewAsType(source, R.id.dismiss, "field 'dismiss'", Button.class);
    target.bottomNavContainer = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_container, "field 'bottomNavContainer'", ViewGroup.class);
    // The first banner and its pulse image are only stored; no click handler is attached to this
    // banner.
    target.banner_2020 = Utils.findRequiredViewAsType(source, R.id.banner_2020, "field 'banner_2020'", ViewGroup.class);
    target.pulse2020 = Utils.findRequiredViewAsType(source, R.id.pulse_2020, "field 'pulse2020'", ImageView.class);
    View view;
    // Both clickable banners share onBannerClick, which receives the clicked view to tell them
    // apart.
    view = Utils.findRequiredView(source, R.id.banner_2019, "field 'banner_2019' and method 'onBannerClick'");
    target.banner_2019 = Utils.castView(view, R.id.banner_2019, "field 'banner_2019'", ViewGroup.class);
    banner2019View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBannerClick(clickedView);
      }
    });
    target.pulse2019 = Utils.findRequiredViewAsType(source, R.id.pulse_2019, "field 'pulse2019'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.banner_2018, "field 'banner_2018' and method 'onBannerClick'");
    target.banner_2018 = Utils.castView(view, R.id.banner_2018, "field 'banner_2018'", ViewGroup.class);
    banner2018View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBannerClick(clickedView);
      }
    });
    target.pulse2018 = Utils.findRequiredViewAsType(source, R.id.pulse_2018, "field 'pulse2018'", ImageView.class);
    // Only a listener is bound here: the quoted text names just the method, and the view is
    // neither cast nor stored in the activity.
    view = Utils.findRequiredView(source, R.id.sure, "method 'onSureClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onSureClick takes no view, so it receives nothing about what was clicked.
        target.onSureClick();
      }
    });
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.appBar = null;
    target.toolbar = null;
    target.supporters = null;
    target.dismiss = null;
    target.bottomNavContainer = null;
    target.banner_2020 = null;
    target.pulse2020 = null;
    target.banner_2019 = null;
    target.pulse2019 = null;
    target.banner_2018 = null;
    target.pulse2018 = null;

    banner2019View.setOnClickListener(null);
    banner2019View = null;
    banner2018View.setOnClickListener(null);
    banner2018View = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
