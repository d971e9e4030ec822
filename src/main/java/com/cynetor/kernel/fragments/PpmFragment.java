package com.cynetor.kernel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import adapters.PpmAdapter;
import databinding.RecyclerViewBinding;
import viewmodels.PpmViewModel;

public class PpmFragment extends androidx.fragment.app.a0_2 {
    public RecyclerViewBinding binding;
    public PpmAdapter adapter;

    @Override
    public final void U(View view, Bundle savedInstanceState) {
        androidx.lifecycle.a1_2 viewModelStore = g();
        androidx.lifecycle.y0_2 factory = o();
        a0.i provider = a8.b_2.c(factory, "factory", viewModelStore, factory, d());
        b9.f_2 kClass = b9.r_2.a(PpmViewModel.class);
        String canonicalName = kClass.b();
        // A null canonical name means a local or anonymous class, which cannot form the ViewModel
        // key.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        } else {
            PpmViewModel viewModel = (PpmViewModel) provider.u(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
            // The observer gets both this fragment and the view model, so it can reach adapter and
            // binding.
            viewModel.items.d(w(), new ViewModelObserver(5, this, viewModel));
        }

    }

    @Override
    public final View J(LayoutInflater inflater, ViewGroup container) {
        this.binding = RecyclerViewBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public final void K() {
        i3FragmentCleanup();
    }

    private void i3FragmentCleanup() {
        RecyclerViewBinding ppmBinding = this.binding;
        if (ppmBinding != null) {
            // The RecyclerView is detached from its adapter before both references are dropped, so
            // neither outlives the views.
            ppmBinding.recyclerView.setAdapter(null);
        }

        this.adapter = null;
        this.binding = null;
        M = true;
    }
}
