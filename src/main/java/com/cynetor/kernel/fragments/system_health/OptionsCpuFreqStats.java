/*
 * Options panel for the CPU frequency statistics view. H reads the "cluster" int from l when l is
 * present; J builds a WakelocksBinding over a reset control and two switches; U sets the switches
 * from stored preferences and attaches the observer and click handlers; K drops the binding. U
 * dereferences binding without checks, so it must run after J and before K.
 */
package com.cynetor.kernel.fragments.system_health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

import databinding.WakelocksBinding;

import o2.h0_2;

import tasks.ObserverUtils;

public class OptionsCpuFreqStats extends y4.e_2 {
  public WakelocksBinding binding;
  public int clusterIndex = 0;

  @Override
  public final void H(Bundle savedInstanceState) {
    super.H(savedInstanceState);

    // When l is null, clusterIndex keeps its default of 0.
    if (this.l != null) {
      clusterIndex = this.l.getInt("cluster");
    }
  }

  @Override
  public final View J(LayoutInflater inflater, ViewGroup container) {
    View root = inflater.inflate(R.layout.options_cpu_freq_stats, container, false);
    int id;
    // id is updated before each lookup, so if a view is absent the exception names exactly the
    // first ID that was not found.
    id = R.id.reset_stats;
    TextView resetStats = (TextView) h0_2.u(root, id);
    if (resetStats != null) {
      id = R.id.show_deep_sleep;
      SwitchCompat showDeepSleep = (SwitchCompat) h0_2.u(root, id);
      if (showDeepSleep != null) {
        id = R.id.show_small_percentages;
        SwitchCompat showSmallPercentages = (SwitchCompat) h0_2.u(root, id);
        if (showSmallPercentages != null) {
          LinearLayout linearLayout = (LinearLayout)root;
          binding =
              new WakelocksBinding(
                  linearLayout, resetStats, showDeepSleep, showSmallPercentages, 22);
          return linearLayout;
        }
      }
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final void K() {
    // binding is cleared before the superclass call; a later J builds a fresh one.
    binding = null;
    super.K();
  }

  @Override
  public final void U(View view, Bundle savedInstanceState) {
    ((SwitchCompat)binding.showDeepSleep).setChecked(App.getPreferences().getBoolean("show_deep_sleep_percentage", true));
    ((SwitchCompat)binding.showSmallPercentages).setChecked(App.getPreferences().getBoolean("show_frequencies_below_threshold", false));

    // The result and error handlers each hold this fragment. The three click listeners below share
    // one class and differ only by the index 0, 1 or 2.
    ObserverUtils.observe(
        this.w(),
        new ResultCallback(2, this),
        new ErrorCallback(5, this));

    ((TextView)binding.resetStats).setOnClickListener(
        new ClickListener(0, this));

    ((SwitchCompat)binding.showDeepSleep).setOnClickListener(
        new ClickListener(1, this));

    ((SwitchCompat)binding.showSmallPercentages).setOnClickListener(
        new ClickListener(2, this));
  }
}
