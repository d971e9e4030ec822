package com.cynetor.kernel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import databinding.FragmentGedBinding;
import viewmodels.GedViewModel;

/**
 * Shows GedViewModel's list; each emitted value applies itself to this fragment together with the
 * view model.
 */
public class GedFragment extends androidx.fragment.app.a0_2 {

    public FragmentGedBinding binding;

    @Override
    public View J(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentGedBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public void U(View view, Bundle savedInstanceState) {
        androidx.lifecycle.a1_2 store = g();
        androidx.lifecycle.y0_2 factory = o();
        a0.i provider = a8.b_2.c(factory, "factory", store, factory, d());
        b9.f_2 modelClass = b9.r_2.a(GedViewModel.class);
        String qualifiedName = modelClass.b();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        GedViewModel viewModel = (GedViewModel) provider.u(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        viewModel.liveData.d(w(), gedList ->
                gedList.apply(this, viewModel));
    }

    @Override
    public void K() {
        // binding is null from here on, so any later use has to check it first.
        binding = null;
        M = true;
    }
}
