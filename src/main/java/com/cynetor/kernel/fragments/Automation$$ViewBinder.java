/*
 * Wires the Automation fragment's layout to its fields and click handlers through ButterKnife.
 * bind looks up each required view by id in the source, casts it to the field's declared type and
 * stores it on the target. It then attaches debounced click listeners that forward taps to the
 * fragment's handlers. unbind nulls the same six fields, so the fragment stops holding those
 * views. bind must run on an already inflated layout, because every lookup is required.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cynetor.kernel.R;

public class Automation$$ViewBinder implements ButterKnife.ViewBinder<Automation> {
  @Override public void bind(final ButterKnife.Finder finder, final Automation target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout,
    // and castView then converts the found view to the field's type.
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.my_toolbar, "field 'toolbar'"), R.id.my_toolbar, "field 'toolbar'");
    target.parentPerfProfiles = finder.castView((View) finder.findRequiredView(source, R.id.parent_performance_profiles, "field 'parentPerfProfiles'"), R.id.parent_performance_profiles, "field 'parentPerfProfiles'");
    target.performanceProfiles = finder.castView((View) finder.findRequiredView(source, R.id.performance_profiles, "field 'performanceProfiles'"), R.id.performance_profiles, "field 'performanceProfiles'");
    target.perAppProfiles = finder.castView((View) finder.findRequiredView(source, R.id.per_app_profiles, "field 'perAppProfiles'"), R.id.per_app_profiles, "field 'perAppProfiles'");
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    // The empty view is fetched once and used both as a field and as a click source, so the
    // description names both uses.
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onEmptyViewClick'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onEmptyViewClick(finder.castView(p0, 0, "onEmptyViewClick"));
      }
    });
    // The three profile rows are not stored in fields; each gets its own listener, and all of them
    // route to one handler that reads the tapped view's text.
    view = finder.findRequiredView(source, R.id.power_saving, "method 'onPerformanceProfileClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onPerformanceProfileClick(finder.castView(p0, 0, "onPerformanceProfileClick"));
      }
    });
    view = finder.findRequiredView(source, R.id.balance, "method 'onPerformanceProfileClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onPerformanceProfileClick(finder.castView(p0, 0, "onPerformanceProfileClick"));
      }
    });
    view = finder.findRequiredView(source, R.id.performance, "method 'onPerformanceProfileClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onPerformanceProfileClick(finder.castView(p0, 0, "onPerformanceProfileClick"));
      }
    });
  }

  /**
   * Only the fields are cleared here, and the listeners set in bind are left on their views.
   */
  @Override public void unbind(Automation target) {
    target.toolbar = null;
    target.parentPerfProfiles = null;
    target.performanceProfiles = null;
    target.perAppProfiles = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
