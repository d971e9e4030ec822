/*
 * Wires a PerformanceProfiles fragment's views and its click handling. bind looks up each id in
 * the inflated source: the toggle and the parent layout stay plain View, while the three profile
 * cards are cast to CardView. Each card also gets its own click listener, built from the binder
 * and the target. unbind nulls all seven fields but leaves those listeners attached to the views.
 */
package com.cynetor.kernel.fragments;

import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cynetor.kernel.R;

public class PerformanceProfiles$$ViewBinder implements ButterKnife.ViewBinder<PerformanceProfiles> {

  public PerformanceProfiles$$ViewBinder() {
  }

  @Override
  public void bind(ButterKnife.Finder finder, PerformanceProfiles target, Object source) {
    target.toolbar = ((Toolbar) (finder.castView((View) finder.findRequiredView(source, R.id.my_toolbar, "field \'toolbar\'"), R.id.my_toolbar, "field \'toolbar\'")));
    // No castView is needed here because the field's type is View itself.
    target.mBatterySaverToggle = ((View) finder.findRequiredView(source, R.id.battery_saver, "field \'mBatterySaverToggle\'"));
    target.mProfilesParentLayout = ((View) finder.findRequiredView(source, R.id.profiles_parent_layout, "field \'mProfilesParentLayout\'"));
    // The card lookups carry the click-binding description, so a missing id is reported against
    // the onClick method; the same view then feeds both the field and setOnClickListener.
    View view = finder.findRequiredView(source, R.id.power_saving, "method \'onClick\'");
    target.mPowerSaving = ((CardView) (finder.castView(view, R.id.power_saving, "field \'mPowerSaving\'")));
    view.setOnClickListener(new PerformanceProfilesClickA(this, target));
    view = finder.findRequiredView(source, R.id.balance, "method \'onClick\'");
    target.mBalance = ((CardView) (finder.castView(view, R.id.balance, "field \'mBalance\'")));
    view.setOnClickListener(new PerformanceProfilesClickB(this, target));
    view = finder.findRequiredView(source, R.id.performance, "method \'onClick\'");
    target.mPerformance = ((CardView) (finder.castView(view, R.id.performance, "field \'mPerformance\'")));
    view.setOnClickListener(new PerformanceProfilesClickC(this, target));
    target.emptyView = ((LinearLayout) (finder.castView((View) finder.findRequiredView(source, R.id.empty_view, "field \'emptyView\'"), R.id.empty_view, "field \'emptyView\'")));
  }

  @Override
  public void unbind(PerformanceProfiles target) {
    target.toolbar = null;
    target.mBatterySaverToggle = null;
    target.mProfilesParentLayout = null;
    target.mPowerSaving = null;
    target.mBalance = null;
    target.mPerformance = null;
    target.emptyView = null;
  }
}
