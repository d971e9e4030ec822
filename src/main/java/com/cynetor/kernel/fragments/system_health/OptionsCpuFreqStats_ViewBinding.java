/*
 * Connects an OptionsCpuFreqStats to its layout. It binds the reset text view and two SwitchCompat
 * toggles, each found once by id and stored in the target's field. The same view also gets a
 * debounced listener that calls onResetStats, onShowDeepSleepClick or onShowSmallPercentages. The
 * binding keeps its own reference to each of these views, so unbind can remove the listeners after
 * nulling the target's fields. A second unbind throws.
 */
package com.cynetor.kernel.fragments.system_health;

import butterknife.internal.DebouncingClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.cynetor.kernel.R;

public class OptionsCpuFreqStats_ViewBinding implements Unbinder {
  public OptionsCpuFreqStats target;

  public View resetStatsView;

  public View showDeepSleepView;

  public View showSmallPercentagesView;

  public OptionsCpuFreqStats_ViewBinding(final OptionsCpuFreqStats target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id reports both uses in
    // its error.
    view = Utils.findRequiredView(source, R.id.reset_stats, "field 'resetStats' and method 'onResetStats'");
    // castView fails if the view found under reset_stats is not a TextView.
    target.resetStats = Utils.castView(view, R.id.reset_stats, "field 'resetStats'", TextView.class);
    resetStatsView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetStats();
      }
    });
    view = Utils.findRequiredView(source, R.id.show_deep_sleep, "field 'showDeepSleep' and method 'onShowDeepSleepClick'");
    target.showDeepSleep = Utils.castView(view, R.id.show_deep_sleep, "field 'showDeepSleep'", SwitchCompat.class);
    showDeepSleepView = view;
    // Every click on the switch reaches onShowDeepSleepClick; the debouncing ignores a click that
    // comes before the previous click's re-enable has run.
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowDeepSleepClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.show_small_percentages, "field 'showSmallPercentages' and method 'onShowSmallPercentages'");
    target.showSmallPercentages = Utils.castView(view, R.id.show_small_percentages, "field 'showSmallPercentages'", SwitchCompat.class);
    showSmallPercentagesView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowSmallPercentages();
      }
    });
  }

  @Override
  public void unbind() {
    OptionsCpuFreqStats target = this.target;
    // Target is read into a local first, so the fields can still be cleared through it after
    // this.target is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetStats = null;
    target.showDeepSleep = null;
    target.showSmallPercentages = null;

    // The target's fields are already null at this point, so listener removal must go through the
    // binding's own view references.
    resetStatsView.setOnClickListener(null);
    resetStatsView = null;
    showDeepSleepView.setOnClickListener(null);
    showDeepSleepView = null;
    showSmallPercentagesView.setOnClickListener(null);
    showSmallPercentagesView = null;
  }
}
