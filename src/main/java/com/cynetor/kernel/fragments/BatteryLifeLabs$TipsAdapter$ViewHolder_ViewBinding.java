/*
 * Connects a tip card's views to the ViewHolder fields and sets DebouncingOnClickListener handlers
 * on five of them. The handlers forward to the holder's onCardClick, onApplyClick,
 * onSetOnBootClick, onAppliedClick and onOverflowClick. Those five clickable views are also kept
 * in this binding's own fields so unbind can detach their listeners later. unbind works only once:
 * it nulls the target, clears all eight holder fields, removes each listener and drops the view
 * references, and any second call throws IllegalStateException.
 */
package com.cynetor.kernel.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynetor.kernel.R;

public class BatteryLifeLabs$TipsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BatteryLifeLabs.TipsAdapter.ViewHolder target;

  /**
   * These view references exist only so unbind can remove the click listeners it set in the
   * constructor.
   */
  private View cardView;

  private View applyView;

  private View setOnBootView;

  private View appliedView;

  private View overflowView;

  public BatteryLifeLabs$TipsAdapter$ViewHolder_ViewBinding(final BatteryLifeLabs.TipsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // One local is reused for each clickable view, so each lookup result feeds both the holder
    // field and the listener for that view.
    View view;
    view = Utils.findRequiredView(source, R.id.card, "field 'card' and method 'onCardClick'");
    target.card = Utils.c(view, R.id.card, "field 'card'", CardView.class);
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on because onCardClick uses its context to find the
        // activity's inner container.
        target.onCardClick(clicked);
      }
    });
    // expand, title and summary get no click listener.
    target.expand = Utils.findRequiredView(source, R.id.expand, "field 'expand'");
    target.title = Utils.b(source, R.id.title, "field 'title'", TextView.class);
    target.summary = Utils.b(source, R.id.summary, "field 'summary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.apply, "field 'apply' and method 'onApplyClick'");
    target.apply = Utils.c(view, R.id.apply, "field 'apply'", Button.class);
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onApplyClick and onOverflowClick take no argument, so the clicked view is dropped for
        // them.
        target.onApplyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.set_on_boot, "field 'setOnBoot' and method 'onSetOnBootClick'");
    target.setOnBoot = Utils.c(view, R.id.set_on_boot, "field 'setOnBoot'", ImageView.class);
    setOnBootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSetOnBootClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.applied, "field 'applied' and method 'onAppliedClick'");
    target.applied = Utils.c(view, R.id.applied, "field 'applied'", ImageView.class);
    appliedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAppliedClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.overflow, "field 'overflow' and method 'onOverflowClick'");
    target.overflow = Utils.c(view, R.id.overflow, "field 'overflow'", ImageView.class);
    overflowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOverflowClick();
      }
    });
  }

  @Override
  public void unbind() {
    BatteryLifeLabs.TipsAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.card = null;
    target.expand = null;
    target.title = null;
    target.summary = null;
    target.apply = null;
    target.setOnBoot = null;
    target.applied = null;
    target.overflow = null;

    // Each listener is removed before its view reference is dropped, so a detached view no longer
    // forwards clicks to the unbound holder.
    cardView.setOnClickListener(null);
    cardView = null;
    applyView.setOnClickListener(null);
    applyView = null;
    setOnBootView.setOnClickListener(null);
    setOnBootView = null;
    appliedView.setOnClickListener(null);
    appliedView = null;
    overflowView.setOnClickListener(null);
    overflowView = null;
  }
}
