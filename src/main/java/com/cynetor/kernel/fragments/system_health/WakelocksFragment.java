/*
 * Shows the device's wakelocks in a list, with a progress bar while a load runs. onCreateView
 * binds four required child views into a WakelocksBinding and fails fast if one is absent.
 * onViewCreated fetches the WakelocksViewModel, observes its wakelocks data and sets a click
 * listener. refresh() starts a WakelockRefreshTask and keeps its job in the view model. The
 * fragment, refresh() and onPause share the view model's cancelled flag and job, so a load can be
 * stopped from either place.
 */
package com.cynetor.kernel.fragments.system_health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import common.WakelocksBinding;

import com.cynetor.kernel.R;
import com.cynetor.kernel.fragments.ClickHandler;
import com.cynetor.kernel.fragments.ConfirmAction;
import com.cynetor.kernel.fragments.SystemHealthFragments;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import l3.CoroutineScopes;

import jobs.CoroutineJob;

import observers.ObserverUtils;

import androidx.viewbinding.ViewBindings;

import wakelocks.WakelockRefreshTask;
import wakelocks.WakelocksViewModel;

/**
 * Lists wakelocks. Every onResume starts a fresh load, and onPause cancels a load still in flight.
 */
public class WakelocksFragment extends SystemHealthFragments {

    public WakelocksBinding binding;
    public WakelocksViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are looked up in a fixed order, blocker, header, loading, recycler_view.
        // missingId is advanced just before each lookup, so the exception names the first absent
        // view; for example, with header missing, missingId is still R.id.header when the throw is
        // reached.
        View view = inflater.inflate(R.layout.fragment_wakelocks, container, false);
        // tracks which required view is being looked up, for the error message
        int missingId = R.id.blocker;
        TextView blocker = (TextView) ViewBindings.findChildViewById(view, R.id.blocker);
        if (blocker != null) {
            missingId = R.id.header;
            // The header is only checked for presence; it is not kept in the binding.
            if ((TextView) ViewBindings.findChildViewById(view, R.id.header) != null) {
                missingId = R.id.loading;
                LinearProgressIndicator loading = (LinearProgressIndicator) ViewBindings.findChildViewById(view, R.id.loading);
                if (loading != null) {
                    missingId = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                    if (recyclerView != null) {
                        // The layout root must be a LinearLayout, or this cast throws
                        // ClassCastException.
                        LinearLayout root = (LinearLayout) view;
                        binding = new WakelocksBinding(root, blocker, loading, recyclerView, 21);
                        return root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // refresh() and the click listener set in onViewCreated read binding, so neither may run between here
        // and the next onCreateView.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // viewModel is first assigned in onViewCreated, so this check covers a pause before that
        // point. cancelled is raised whether or not a job exists.
        if (viewModel != null) {
            viewModel.cancelled = true;
            if (viewModel.job != null && !viewModel.job.isDone()) {
                viewModel.job.cancel();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Both observers are tied to the view lifecycle, so they stop receiving updates once the
        // view is destroyed.
        ObserverUtils.observe(getViewLifecycleOwner(), new ConfirmAction(20), new StateCallback(6, this));

        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = new ViewModelProvider(store, factory);
        Class<WakelocksViewModel> modelClass = WakelocksViewModel.class;
        String qualifiedName = modelClass.getCanonicalName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key has the same form ViewModelProvider builds for get(Class), so this returns the
        // instance held in the fragment's ViewModelStore, which outlives a recreated view.
        viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
        viewModel.wakelocks.observe(getViewLifecycleOwner(), new ObserverCallback(this, 3));

        // onViewCreated runs before onResume, so in dialog mode refresh() runs twice, and the
        // second call cancels the job the first one started.
        if (getArguments() != null && getArguments().getBoolean("isDialog", false)) {
            refresh();
        }

        ((TextView) binding.textView).setOnClickListener(new ClickHandler(3));
    }

    /**
     * Needs binding and viewModel to be set, which holds only between onViewCreated and
     * onDestroyView.
     */
    public void refresh() {
        ((LinearProgressIndicator) binding.progressView).setVisibility(View.VISIBLE);

        // stop any load still running before starting a new one
        viewModel.cancelled = true;

        if (viewModel.job != null && !viewModel.job.isDone()) {
            viewModel.job.cancel();
        }

        // The flag is lowered again before the new task is submitted, so it is false when that
        // task starts.
        viewModel.cancelled = false;

        CoroutineJob job = new CoroutineJob(CoroutineScopes.submit(new WakelockRefreshTask(viewModel, 3)));

        // Kept so that onPause and the next refresh() can cancel it.
        viewModel.job = job;
    }

}
