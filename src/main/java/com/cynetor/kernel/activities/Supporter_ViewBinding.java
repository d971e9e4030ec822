/*
 * Binds a Supporter screen's two buttons, four image views, two view groups and a scroll view from
 * an inflated layout. Taps on the two buttons go through debounced listeners to onNormalClick and
 * onPremiumClick. The constructor looks up every view and wires both listeners. Unbind reverses
 * this by nulling the target's fields and then detaching the listeners.
 */
package com.cynetor.kernel.activities;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;

import com.cynetor.kernel.R;

public class Supporter_ViewBinding implements Unbinder {
  public Supporter target;

  /**
   * Kept apart from target.normal and target.premium because unbind nulls those target fields
   * before it needs the views again to remove their listeners.
   */
  public View normalView;
  public View premiumView;

  public Supporter_ViewBinding(final Supporter target, View source) {
    this.target = target;

    // The view is found once as a plain View so it can be cast into the field and also receive the
    // listener; a wrong type makes castView throw.
    View view = Utils.findRequiredView(source, R.id.normal, "field 'normal' and method 'onNormalClick'");
    target.normal = Utils.castView(view, R.id.normal, "field 'normal'", Button.class);
    normalView = view;
    // The anonymous listener captures target, so this view keeps the screen object reachable until
    // unbind sets the listener to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNormalClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.premium, "field 'premium' and method 'onPremiumClick'");
    target.premium = Utils.castView(view, R.id.premium, "field 'premium'", Button.class);
    premiumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPremiumClick(p0);
      }
    });
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ViewGroup.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", ViewGroup.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.gradient = Utils.findRequiredViewAsType(source, R.id.gradient, "field 'gradient'", ImageView.class);
    target.beam = Utils.findRequiredViewAsType(source, R.id.beam, "field 'beam'", ImageView.class);
    target.glass = Utils.findRequiredViewAsType(source, R.id.glass, "field 'glass'", ImageView.class);
    target.circuits = Utils.findRequiredViewAsType(source, R.id.circuits, "field 'circuits'", ImageView.class);
  }

  @Override
  public void unbind() {
    Supporter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normal = null;
    target.premium = null;
    target.top = null;
    target.bottom = null;
    target.scrollView = null;
    target.gradient = null;
    target.beam = null;
    target.glass = null;
    target.circuits = null;

    normalView.setOnClickListener(null);
    normalView = null;
    premiumView.setOnClickListener(null);
    premiumView = null;
  }
}
