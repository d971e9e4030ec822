/*
 * Hosts a tabbed system monitor: a TabLayout above a ViewPager2, with pages taken from
 * SystemMonitorViewModel. onViewCreated reads an optional start page from the launch arguments and
 * fetches the view model. It then observes the view model's pages through a MonitorObserver and
 * starts a WakelockRefreshTask unless an earlier job is still running. onDestroyView detaches the
 * tab mediator and clears the pager adapter before dropping the binding.
 */
package com.cynetor.kernel.fragments;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.viewpager2.widget.ViewPager2;

import com.cynetor.kernel.R;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import jobs.CoroutineJob;
import l3.CoroutineScopes;
import databinding.SystemHealthBinding;
import viewmodel.MonitorPage;
import viewmodel.SystemMonitorViewModel;
import wakelocks.WakelockRefreshTask;

public class SystemMonitor extends Fragment {

    public List<MonitorPage> tabs;
    /**
     * Keeps this initial value unless the launch arguments name a component whose short form
     * contains "prfmqt", in which case onViewCreated sets it to -2.
     */
    public int startPage = -4125;

    public SystemHealthBinding binding;
    public SystemMonitorViewModel viewModel;
    public TabLayoutMediator tabMediator;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_system_health, container, false);
        LinearLayout rootLayout = (LinearLayout) view;
        // missingId always names the view looked up last, so the error names the first missing
        // one; for example, a present tablayout with an absent viewpager reports the viewpager ID.
        int missingId = R.id.tablayout;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tablayout);
        if (tabLayout != null) {
            missingId = R.id.viewpager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewpager);
            if (viewPager != null) {
                binding = new SystemHealthBinding(rootLayout, tabLayout, viewPager);
                return rootLayout;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // Detaching the mediator and clearing the adapter happen before the binding is nulled,
        // because the pager is reachable only through it.
        if (tabMediator != null) {
            tabMediator.detach();
            tabMediator = null;
        }

        if (binding != null) {
            binding.viewpager.setAdapter(null);
        }
        binding = null;

        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            ComponentName componentName = args.getParcelable(Intent.EXTRA_COMPONENT_NAME);
            if (componentName != null && componentName.flattenToShortString().contains("prfmqt")) {
                startPage = -2;
            }
        }

        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = new ViewModelProvider(store, factory);
        Class<SystemMonitorViewModel> modelClass = SystemMonitorViewModel.class;
        String qualifiedName = modelClass.getCanonicalName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
        // The observer is attached on every view creation, even when the load below is skipped, so
        // a recreated view still receives the pages that are already loaded.
        viewModel.pages.observe(getViewLifecycleOwner(), new MonitorObserver(this));
        // Start loading only when no earlier load is still running
        if (viewModel.job != null && !viewModel.job.isDone()) {
            return;
        }
        // The job is stored in the view model, which outlives the fragment's view, so the guard
        // above can see a load started for an earlier view.
        WakelockRefreshTask task = new WakelockRefreshTask(viewModel, 2);
        viewModel.job = new CoroutineJob(CoroutineScopes.submit(task));
    }
}
