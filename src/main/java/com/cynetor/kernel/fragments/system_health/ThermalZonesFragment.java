/*
 * Shows thermal zones held by ThermalViewModel. U obtains the view model and observes its zones. Q
 * starts UiRunnable(5) repeating every 5000 ms via CoroutineScopes.repeat, and O and K cancel it
 * through a(). K also detaches the adapter and drops the binding, which J rebuilds on a
 * RecyclerView root.
 */
package com.cynetor.kernel.fragments.system_health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.y0_2;
import androidx.recyclerview.widget.RecyclerView;

import b9.r_2;

import com.cynetor.kernel.R;
import com.cynetor.kernel.fragments.SystemHealthFragments;

import utils.CoroutineScopes;

import viewmodels.ThermalViewModel;

public class ThermalZonesFragment extends SystemHealthFragments {
  public databinding.ThermalZonesBinding binding;
  public adapters.CpuAdapter adapter;
  public ThermalViewModel viewModel;
  public androidx.lifecycle.b_2 refreshTask;
  /**
   * volatile makes a write on one thread visible to reads on others.
   */
  public volatile boolean refreshing;

  @Override
  public final View J(LayoutInflater inflater, ViewGroup container) {
    View root = inflater.inflate(
        R.layout.thermal_zone_fragment, container, false);

    if (root == null) {
      throw new NullPointerException("rootView");
    } else {
      RecyclerView list = (RecyclerView)root;
      binding = new databinding.ThermalZonesBinding(list, list);
      return root;
    }
  }

  @Override
  public final void K() {
    refreshing = false;
    // After a() the task is nulled, so a second O or K skips the cancel.
    if (refreshTask != null) {
      refreshTask.a();
      refreshTask = null;
    }

    if (binding != null) {
      // The adapter is detached while binding still exists, before both references are dropped.
      binding.list.setAdapter(null);
    }

    adapter = null;
    binding = null;

    M = true;
  }

  @Override
  public final void O() {
    M = true;
    refreshing = false;
    if (refreshTask != null) {
      refreshTask.a();
      refreshTask = null;
    }
  }

  @Override
  public final void Q() {
    M = true;

    refreshing = true;

    if (!refreshing) return;

    refreshTask = CoroutineScopes
        .repeat(
            new UiRunnable(5, this),
            5000L);
  }

  @Override
  public final void U(View view, Bundle savedInstanceState) {
    // Obtain the view model the same way ViewModelProvider does for its default key
    a1_2 store = this.g();
    y0_2 factory = o();
    // The provider is built from the store, the factory and d(). For viewmodels.ThermalViewModel,
    // the key becomes
    // "androidx.lifecycle.ViewModelProvider.DefaultKey:viewmodels.ThermalViewModel".
    a0.i provider = a8.b_2.c(factory, "factory", store, factory, this.d());
    b9.f_2 modelClass = r_2.a(ThermalViewModel.class);
    String qualifiedName = modelClass.b();
    // A null qualified name is treated as a local or anonymous class and rejected.
    if (qualifiedName == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
    viewModel = (ThermalViewModel) provider.u(
        modelClass,
        "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));

    // The zone observer is bound to w() and holds this fragment with index 2.
    viewModel
        .zones
        .d(
            this.w(),
            new ObserverCallback(this, 2));
  }
}
