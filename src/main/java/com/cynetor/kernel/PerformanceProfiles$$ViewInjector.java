/*
 * Binds PerformanceProfiles' two container views and three profile rows from an inflated view, and
 * nulls all five in reset. Every lookup is required, so a missing id makes inject fail with its
 * description string. Each row is stored in its field and given a listener wrapping the target.
 */
package com.cynetor.kernel;

import android.view.View;

import butterknife.ButterKnife;

public class PerformanceProfiles$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cynetor.kernel.PerformanceProfiles target, Object source) {
    View view;
    target.mProfilesParentLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.profiles_parent_layout, "field 'mProfilesParentLayout'");
    target.mProfilesLayout = (android.support.v7.widget.CardView) finder.findRequiredView(source, R.id.profiles_layout, "field 'mProfilesLayout'");
    view = finder.findRequiredView(source, R.id.power_saving, "method 'onClick'");
    target.mPowerSaving = view;
    view.setOnClickListener(new PowerSavingClickListener(target));
    view = finder.findRequiredView(source, R.id.balance, "method 'onClick'");
    target.mBalance = view;
    view.setOnClickListener(new BalanceClickListener(target));
    view = finder.findRequiredView(source, R.id.performance, "method 'onClick'");
    target.mPerformance = view;
    view.setOnClickListener(new PerformanceClickListener(target));
  }

  public static void reset(com.cynetor.kernel.PerformanceProfiles target) {
    target.mProfilesParentLayout = null;
    target.mProfilesLayout = null;
    target.mPowerSaving = null;
    target.mBalance = null;
    target.mPerformance = null;
  }
}
