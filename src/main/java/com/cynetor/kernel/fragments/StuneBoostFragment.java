/*
 * Shows a RecyclerView whose content follows the boostCases data of a StuneBoostViewModel.
 * onCreateView inflates the view and wraps it in a binding. onViewCreated fetches the view model
 * and attaches an IndexedCallback observer. onDestroyView drops the binding. The observer is tied
 * to the view lifecycle, so it stops getting updates once the view is destroyed.
 */
package com.cynetor.kernel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import com.cynetor.kernel.R;

import databinding.FragmentStuneBoostBinding;
import viewmodel.StuneBoostViewModel;

public class StuneBoostFragment extends Fragment {

    public FragmentStuneBoostBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the RecyclerView itself, so the same view is passed to the binding
        // twice, and the cast fails if the root is any other type.
        View view = inflater.inflate(R.layout.fragment_stune_boost, container, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView recyclerView = (RecyclerView) view;
        binding = new FragmentStuneBoostBinding(recyclerView, recyclerView);
        return recyclerView;
    }

    @Override
    public final void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = new ViewModelProvider(store, factory);
        Class<StuneBoostViewModel> modelClass = StuneBoostViewModel.class;
        String qualifiedName = modelClass.getCanonicalName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is built the same way as the provider's default key, so this returns the same
        // instance that a plain provider.get(modelClass) would.
        final StuneBoostViewModel model = provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
        model.boostCases.observe(getViewLifecycleOwner(), new IndexedCallback(6, this, model));
    }
}
