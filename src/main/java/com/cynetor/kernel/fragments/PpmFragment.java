/*
 * Shows PpmViewModel items in a RecyclerView. onCreateView inflates the binding, onViewCreated
 * fetches the view model and observes its items with ViewModelObserver, and onDestroyView detaches
 * the adapter and clears the adapter and binding fields.
 */
package com.cynetor.kernel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import adapters.PpmAdapter;
import databinding.RecyclerViewBinding;
import viewmodels.PpmViewModel;

public class PpmFragment extends Fragment {
    public RecyclerViewBinding binding;
    public PpmAdapter adapter;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory);
        Class<PpmViewModel> kClass = PpmViewModel.class;
        String canonicalName = kClass.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        } else {
            // The key has the same form as ViewModelProvider's default key, so the view model
            // stays in this fragment's store across view recreation; observation ends with the
            // view lifecycle.
            PpmViewModel viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), kClass);
            viewModel.items.observe(getViewLifecycleOwner(), new ViewModelObserver(5, this, viewModel));
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = RecyclerViewBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public final void onDestroyView() {
        i3FragmentCleanup();
    }

    private void i3FragmentCleanup() {
        RecyclerViewBinding ppmBinding = this.binding;
        if (ppmBinding != null) {
            // Detaching the adapter before the references are dropped lets the RecyclerView let go
            // of it along with the old view.
            ppmBinding.recyclerView.setAdapter(null);
        }

        this.adapter = null;
        this.binding = null;
        // super.onDestroyView still runs from this helper, which Fragment requires, or it throws
        // SuperNotCalledException.
        super.onDestroyView();
    }
}
