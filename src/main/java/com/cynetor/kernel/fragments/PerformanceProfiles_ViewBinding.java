/*
 * Binds the PerformanceProfiles fragment to its layout: scroll and container views, three profile
 * cards with their titles and applied buttons, and an empty-state stub. All three cards send
 * clicks to one handler, onProfileTouch, which receives the clicked card as a CardView. The
 * binding keeps those three views so unbind can remove their listeners after clearing the
 * fragment's fields. unbind may run only once.
 */
package com.cynetor.kernel.fragments;

import internal.ButterKnifeUtils;
import internal.DebouncingClickListener;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.cynetor.kernel.R;

public class PerformanceProfiles_ViewBinding implements Unbinder {
  public PerformanceProfiles target;

  public View powerSavingView;

  public View balanceView;

  public View performanceView;

  /**
   * target is final because each anonymous listener captures it.
   */
  public PerformanceProfiles_ViewBinding(final PerformanceProfiles target, View source) {
    this.target = target;

    View view;
    target.container = ButterKnifeUtils.findViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.nestedScrollView = ButterKnifeUtils.findViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", ScrollView.class);
    // Fetched without a target type, unlike the neighbouring lookups.
    target.mProfilesParentLayout = ButterKnifeUtils.findView(source, R.id.profiles_parent_layout, "field 'mProfilesParentLayout'");
    view = ButterKnifeUtils.findView(source, R.id.power_saving, "field 'mPowerSaving' and method 'onProfileTouch'");
    // The field is typed as ViewGroup, while the handler below receives the same view cast to
    // CardView. The views at power_saving, balance and performance must therefore be CardViews to
    // satisfy both.
    target.mPowerSaving = ButterKnifeUtils.castView(view, R.id.power_saving, "field 'mPowerSaving'", ViewGroup.class);
    powerSavingView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        // castParam converts the listener's View argument to the CardView that onProfileTouch
        // takes. The name and zero-index arguments identify the listener parameter and the handler
        // parameter in that conversion. One handler serves all three cards and tells them apart by
        // the card passed; tapping balance, for example, delivers the balance card.
        target.onProfileTouch(ButterKnifeUtils.castParam(v, "doClick",
          0, "onProfileTouch", 0, CardView.class));
      }
    });
    view = ButterKnifeUtils.findView(source, R.id.balance, "field 'mBalance' and method 'onProfileTouch'");
    target.mBalance = ButterKnifeUtils.castView(view, R.id.balance, "field 'mBalance'", ViewGroup.class);
    balanceView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        // Same conversion and handler as the power_saving card. Only the card passed differs.
        target.onProfileTouch(ButterKnifeUtils.castParam(v, "doClick",
          0, "onProfileTouch", 0, CardView.class));
      }
    });
    view = ButterKnifeUtils.findView(source, R.id.performance, "field 'mPerformance' and method 'onProfileTouch'");
    target.mPerformance = ButterKnifeUtils.castView(view, R.id.performance, "field 'mPerformance'", ViewGroup.class);
    performanceView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileTouch(ButterKnifeUtils.castParam(v, "doClick",
          0, "onProfileTouch", 0, CardView.class));
      }
    });
    // Uses the platform id android.R.id.empty rather than the app's R, and expects a ViewStub at
    // that id.
    target.emptyView = ButterKnifeUtils.findViewAsType(source, android.R.id.empty, "field 'emptyView'", ViewStub.class);
    target.powerSavingTitle = ButterKnifeUtils.findViewAsType(source, R.id.power_saving_title, "field 'powerSavingTitle'", TextView.class);
    target.balanceTitle = ButterKnifeUtils.findViewAsType(source, R.id.balance_title, "field 'balanceTitle'", TextView.class);
    target.performanceTitle = ButterKnifeUtils.findViewAsType(source, R.id.performance_title, "field 'performanceTitle'", TextView.class);
    // The applied indicators are Buttons bound without listeners, so unbind only nulls them.
    target.powerSavingApplied = ButterKnifeUtils.findViewAsType(source, R.id.power_saving_applied, "field 'powerSavingApplied'", Button.class);
    target.balanceApplied = ButterKnifeUtils.findViewAsType(source, R.id.balance_applied, "field 'balanceApplied'", Button.class);
    target.performanceApplied = ButterKnifeUtils.findViewAsType(source, R.id.performance_applied, "field 'performanceApplied'", Button.class);
  }

  @Override
  public void unbind() {
    PerformanceProfiles target = this.target;
    // Guards against a second unbind. After the first one, the saved card views are null and the
    // listener removal below would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.nestedScrollView = null;
    target.mProfilesParentLayout = null;
    target.mPowerSaving = null;
    target.mBalance = null;
    target.mPerformance = null;
    target.emptyView = null;
    target.powerSavingTitle = null;
    target.balanceTitle = null;
    target.performanceTitle = null;
    target.powerSavingApplied = null;
    target.balanceApplied = null;
    target.performanceApplied = null;

    // Detaches the shared-handler listeners so the cards no longer hold the fragment through them.
    powerSavingView.setOnClickListener(null);
    powerSavingView = null;
    balanceView.setOnClickListener(null);
    balanceView = null;
    performanceView.setOnClickListener(null);
    performanceView = null;
  }
}
