/*
 * Connects the Automation screen's views to an Automation instance and later releases them. The
 * constructor stores in the target's fields whatever ph returns for each resource id under source.
 * It also attaches seven click handlers that all call target.onPerformanceProfileClick, and reads
 * two colors through u6 from the source view's context. The binding keeps the target and every
 * view that received a handler, so unbind can null the view fields and detach the handlers; unbind
 * works once per binding.
 */
package com.cynetor.kernel.fragments;

import a.oh;
import a.ph;
import a.u6;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.cynetor.kernel.R;

public class Automation_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; unbind treats null here as an already-finished
   * binding.
   */
  public Automation target;

  /**
   * Each view* field holds a view that got a click handler, so unbind can clear that handler
   * through the same reference.
   */
  public View viewNightShiftEnable;

  public View viewHbmEnable;

  public View viewNightShiftDisable;

  public View viewPowerSaving;

  public View viewBalance;

  public View viewPerformance;

  public View viewHbmDisable;

  /**
   * target must be non-null because its fields are written straight away; source is passed with
   * each resource id to ph.
   */
  public Automation_ViewBinding(final Automation target, View source) {
    this.target = target;

    View view;
    target.parentPerfProfiles = ph.b(source, R.id.parent_performance_profiles, "field 'parentPerfProfiles'", CardView.class);
    target.parentNightShift = ph.b(source, R.id.parent_night_shift, "field 'parentNightShift'", CardView.class);
    target.parentHbm = ph.b(source, R.id.parent_hbm, "field 'parentHbm'", CardView.class);
    target.performanceProfiles = ph.b(source, R.id.performance_profiles, "field 'performanceProfiles'", TextView.class);
    target.hbm = ph.b(source, R.id.hbm, "field 'hbm'", TextView.class);
    target.nightShift = ph.b(source, R.id.night_shift, "field 'nightShift'", TextView.class);
    // For the three profile views, the result of ph.a on source feeds a second ph.a call typed
    // TextView, whose result becomes the target field, while the first result is kept for the
    // handler.
    view = ph.a(source, R.id.power_saving, "field 'powerSaving' and method 'onPerformanceProfileClick'");
    target.powerSaving = ph.a(view, R.id.power_saving, "field 'powerSaving'", TextView.class);
    viewPowerSaving = view;
    view.setOnClickListener(new oh() {
      @Override
      public void a(View clicked) {
        // All seven handlers, the night shift and HBM ones included, call this same method with
        // what ph.a returns for the clicked view and TextView.class, so the seven views share one
        // entry point.
        target.onPerformanceProfileClick(ph.a(clicked, "doClick", 0, "onPerformanceProfileClick", 0, TextView.class));
      }
    });
    view = ph.a(source, R.id.balance, "field 'balance' and method 'onPerformanceProfileClick'");
    target.balance = ph.a(view, R.id.balance, "field 'balance'", TextView.class);
    viewBalance = view;
    view.setOnClickListener(new oh() {
      @Override
      public void a(View clicked) {
        target.onPerformanceProfileClick(ph.a(clicked, "doClick", 0, "onPerformanceProfileClick", 0, TextView.class));
      }
    });
    view = ph.a(source, R.id.performance, "field 'performance' and method 'onPerformanceProfileClick'");
    target.performance = ph.a(view, R.id.performance, "field 'performance'", TextView.class);
    viewPerformance = view;
    view.setOnClickListener(new oh() {
      @Override
      public void a(View clicked) {
        target.onPerformanceProfileClick(ph.a(clicked, "doClick", 0, "onPerformanceProfileClick", 0, TextView.class));
      }
    });
    target.innerContainer = ph.b(source, R.id.inner_container, "field 'innerContainer'", ViewGroup.class);
    target.emptyView = ph.b(source, android.R.id.empty, "field 'emptyView'", ViewStub.class);
    // The four night shift and HBM views get handlers but no target field, so only the binding
    // refers to them.
    view = ph.a(source, R.id.night_shift_enable, "method 'onPerformanceProfileClick'");
    viewNightShiftEnable = view;
    view.setOnClickListener(new oh() {
      @Override
      public void a(View clicked) {
        target.onPerformanceProfileClick(ph.a(clicked, "doClick", 0, "onPerformanceProfileClick", 0, TextView.class));
      }
    });
    view = ph.a(source, R.id.night_shift_disable, "method 'onPerformanceProfileClick'");
    viewNightShiftDisable = view;
    view.setOnClickListener(new oh() {
      @Override
      public void a(View clicked) {
        target.onPerformanceProfileClick(ph.a(clicked, "doClick", 0, "onPerformanceProfileClick", 0, TextView.class));
      }
    });
    view = ph.a(source, R.id.hbm_enable, "method 'onPerformanceProfileClick'");
    viewHbmEnable = view;
    view.setOnClickListener(new oh() {
      @Override
      public void a(View clicked) {
        target.onPerformanceProfileClick(ph.a(clicked, "doClick", 0, "onPerformanceProfileClick", 0, TextView.class));
      }
    });
    view = ph.a(source, R.id.hbm_disable, "method 'onPerformanceProfileClick'");
    viewHbmDisable = view;
    view.setOnClickListener(new oh() {
      @Override
      public void a(View clicked) {
        target.onPerformanceProfileClick(ph.a(clicked, "doClick", 0, "onPerformanceProfileClick", 0, TextView.class));
      }
    });

    // Colors are read once while binding, and unbind leaves colorDarkTeal and colorPrimaryDark as
    // set.
    Context context = source.getContext();
    target.colorDarkTeal = u6.a(context, R.color.teal_900);
    target.colorPrimaryDark = u6.a(context, R.color.md_grey_900);
  }

  @Override
  public void unbind() {
    Automation target = this.target;
    // Clearing this.target before any other step makes a second unbind throw here rather than
    // repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentPerfProfiles = null;
    target.parentNightShift = null;
    target.parentHbm = null;
    target.performanceProfiles = null;
    target.hbm = null;
    target.nightShift = null;
    target.powerSaving = null;
    target.balance = null;
    target.performance = null;
    target.innerContainer = null;
    target.emptyView = null;

    // Handlers are detached through the stored views because four of them have no target field and
    // the other target fields were just nulled.
    viewPowerSaving.setOnClickListener(null);
    viewPowerSaving = null;
    viewBalance.setOnClickListener(null);
    viewBalance = null;
    viewPerformance.setOnClickListener(null);
    viewPerformance = null;
    viewNightShiftEnable.setOnClickListener(null);
    viewNightShiftEnable = null;
    viewNightShiftDisable.setOnClickListener(null);
    viewNightShiftDisable = null;
    viewHbmEnable.setOnClickListener(null);
    viewHbmEnable = null;
    viewHbmDisable.setOnClickListener(null);
    viewHbmDisable = null;
  }
}
