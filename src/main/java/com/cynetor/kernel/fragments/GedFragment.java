/*
 * Shows a screen backed by GedViewModel: onCreateView inflates FragmentGedBinding, and
 * onViewCreated fetches the view model from this fragment's own store under the default androidx
 * key and applies each list it emits to this fragment together with the view model. onDestroyView
 * drops the binding.
 */
package com.cynetor.kernel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import databinding.FragmentGedBinding;
import viewmodels.GedViewModel;

public class GedFragment extends Fragment {

    public FragmentGedBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGedBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = new ViewModelProvider(store, factory);
        Class<GedViewModel> modelClass = GedViewModel.class;
        String qualifiedName = modelClass.getCanonicalName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        GedViewModel viewModel = provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
        // Observing with the view lifecycle owner ties the observer to this view's lifecycle, so
        // updates stop once the view is destroyed.
        viewModel.liveData.observe(getViewLifecycleOwner(), gedList ->
                gedList.apply(this, viewModel));
    }

    @Override
    public void onDestroyView() {
        // The binding is cleared so the fragment holds no views after its view is gone.
        binding = null;
        super.onDestroyView();
    }
}
