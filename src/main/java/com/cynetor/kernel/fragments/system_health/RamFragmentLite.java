/*
 * Shows RAM data pushed by a RamPoller, which calls onDataUpdated. Q creates the poller on its
 * first run and resumes it afterwards; O pauses it; K stops and drops it. The content items are
 * saved in K and re-added in U, so they persist when the view is created again while the fragment
 * object lives.
 */
package com.cynetor.kernel.fragments.system_health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynetor.kernel.fragments.SystemHealthFragments;
import com.cynetor.kernel.health.HealthUpdateListener;

import databinding.ZramBinding;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RamFragmentLite extends SystemHealthFragments
    implements HealthUpdateListener {
  public ZramBinding binding;
  public List savedItems;
  public long sampleInterval;
  public com.cynetor.kernel.health.RamPoller monitor;

  @Override
  public final View J(
      LayoutInflater inflater,
      ViewGroup container) {
    binding = ZramBinding.inflate(inflater, container);
    return binding.root;
  }

  @Override
  public final void K() {
    // The items must be taken before binding is set to null below.
    savedItems = binding.content.items;

    if (monitor != null) {
      monitor.stop();
      monitor = null;
    }

    binding = null;

    M = true;
  }

  @Override
  public final void onDataUpdated() {
    // An update can still arrive after K has cleared binding or monitor; both checks make it a
    // no-op.
    if (binding != null
        && monitor != null) {
      binding.content.update(monitor.data);

      if (C()
          && D()
          && l() != null) {
        l().runOnUiThread(
            new UiRunnable(4, this));
      }
    }
  }

  @Override
  public final void O() {
    M = true;
    if (monitor != null) monitor.pause();
  }

  @Override
  public final void Q() {
    M = true;
    if (monitor == null) monitor = new com.cynetor.kernel.health.RamPoller(sampleInterval, this);
    else monitor.resume();
  }

  @Override
  public final void U(View view, Bundle savedInstanceState) {
    // Converting 250 milliseconds to milliseconds yields 250. U must run before the first Q, which
    // builds the poller with this interval.
    sampleInterval = TimeUnit
        .MILLISECONDS
        .toMillis(250);

    if (savedItems != null) {
      binding.content.items.addAll(savedItems);
    }
  }
}
