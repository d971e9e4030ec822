/*
 * Connects a CpuFreqStatsFragment to its layout. The constructor looks up the cpus container and
 * three cluster buttons by id and stores them in the fragment's fields. It also attaches debounced
 * click listeners that forward to onCluster1Click, onCluster2Click, onCluster3Click and
 * onOptionsClick. The binding keeps its own reference to each clickable view, so unbind can still
 * detach the listeners after it has cleared the fragment's fields. unbind works once per binding;
 * a second call throws.
 */
package com.cynetor.kernel.fragments.system_health;

import butterknife.internal.DebouncingClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Unbinder;

import com.cynetor.kernel.R;

public class CpuFreqStatsFragment_ViewBinding implements Unbinder {
  public CpuFreqStatsFragment target;

  /**
   * Holds the same view as target.cluster1. unbind nulls the fragment field first and then uses
   * this reference to remove the listener.
   */
  public View cluster1View;

  public View cluster2View;

  public View cluster3View;

  public View optionsView;

  public CpuFreqStatsFragment_ViewBinding(final CpuFreqStatsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if source has no view with this id
    // or the view is not a ViewGroup.
    target.cpuLayout = Utils.findRequiredViewAsType(source, R.id.cpus, "field 'cpuLayout'", ViewGroup.class);
    // One lookup serves both the cluster1 field and its click handler; castView then checks that
    // the view is a Button.
    view = Utils.findRequiredView(source, R.id.cluster1, "field 'cluster1' and method 'onCluster1Click'");
    target.cluster1 = Utils.castView(view, R.id.cluster1, "field 'cluster1'", Button.class);
    cluster1View = view;
    // DebouncingClickListener ignores a click that arrives before the previous click's re-enable
    // has run, so a quick double tap calls onCluster1Click only once.
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onCluster1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.cluster2, "field 'cluster2' and method 'onCluster2Click'");
    target.cluster2 = Utils.castView(view, R.id.cluster2, "field 'cluster2'", Button.class);
    cluster2View = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onCluster2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.cluster3, "field 'cluster3' and method 'onCluster3Click'");
    target.cluster3 = Utils.castView(view, R.id.cluster3, "field 'cluster3'", Button.class);
    cluster3View = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onCluster3Click();
      }
    });
    // The options view has no field on the fragment, only a click handler, so optionsView is the
    // only reference to it.
    view = Utils.findRequiredView(source, R.id.options, "method 'onOptionsClick'");
    optionsView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptionsClick();
      }
    });
  }

  @Override
  public void unbind() {
    CpuFreqStatsFragment target = this.target;
    // A null target means unbind has already run, which makes a second call fail instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpuLayout = null;
    target.cluster1 = null;
    target.cluster2 = null;
    target.cluster3 = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // it reachable.
    cluster1View.setOnClickListener(null);
    cluster1View = null;
    cluster2View.setOnClickListener(null);
    cluster2View = null;
    cluster3View.setOnClickListener(null);
    cluster3View = null;
    optionsView.setOnClickListener(null);
    optionsView = null;
  }
}
