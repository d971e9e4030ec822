/*
 * Hosts a three-page tab screen for battery monitoring. J inflates the layout and wraps its tab
 * strip and pager in a binding. onViewCreated then gives the pager an adapter that builds one page
 * per class in tabFragments, and links tabs and pager through a TabMediator. tabTitles and
 * tabFragments list three entries in matching order. K detaches the mediator and clears the
 * adapter before dropping the binding, so onViewCreated relies on J having set the binding first.
 */
package com.cynetor.kernel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.google.android.material.tabs.TabLayout;

import layouts.BatteryMonitorHostBinding;
import observers.ObserverUtils;
import pager.PagerFragmentAdapter;
import tabs.TabMediator;
import viewutils.ViewFinder;

public class BatteryMonitorHost extends Fragment {

    /**
     * Titles are read from App.context when the fragment object is constructed, so that context
     * must already be set by then or construction throws.
     */
    public final String[] tabTitles = {
            App.context.getString(R.string.app_usage),
            App.context.getString(R.string.stats),
            App.context.getString(R.string.options)
    };
    public final Class[] tabFragments = {
            AppBatteryMonitor.class,
            BatteryMonitor.class,
            BatteryMonitorOptions.class
    };
    public BatteryMonitorHostBinding binding;
    public TabMediator tabMediator;

    @Override
    public final View J(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_battery_monitor_host, container, false);
        // i tracks the ID currently being looked up, so the exception below names the first
        // missing view. For example, it names R.id.vp when the tab layout exists but the pager
        // does not.
        int i = R.id.tablayout;
        TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(v, R.id.tablayout);
        if (tabLayout != null) {
            i = R.id.vp;
            ViewPager2 pager = (ViewPager2) ViewFinder.findChildViewById(v, R.id.vp);
            if (pager != null) {
                binding = new BatteryMonitorHostBinding((LinearLayout) v, tabLayout, pager);
                return v;
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    @Override
    public final void K() {
        // The mediator and the pager adapter are released while binding.pager is still reachable,
        // before the binding itself is cleared.
        if (tabMediator != null) {
            tabMediator.detach();
            tabMediator = null;
        }
        if (binding != null) {
            binding.pager.setAdapter(null);
        }
        binding = null;
        M = true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        tabMediator = new TabMediator(binding.tabLayout, binding.pager, new TabConfigurator(2, this));
        AppCompatActivity activity = Y();
        binding.pager.setAdapter(new PagerFragmentAdapter(activity.p(), activity.g) {
            @Override
            public final int getItemCount() {
                // The page count comes from tabFragments, so adding a tab means adding a class
                // here and a title in tabTitles at the same position.
                return tabFragments.length;
            }

            @Override
            public final Fragment createFragment(int position) {
                androidx.fragment.app.o0_2 factory = BatteryMonitorHost.this.Y().p().J();
                BatteryMonitorHost.this.Y().getClassLoader();
                // Each page is created by class name through the factory, so every class in
                // tabFragments must be instantiable that way. For example, position 1 yields a
                // BatteryMonitor instance.
                return factory.a(tabFragments[position].getName());
            }
        });
        // attach is called only after the pager has its adapter.
        tabMediator.attach();
        ObserverUtils.observe(w(), new FragmentTask(5, this), new FragmentResultHandler(3, this));
    }
}
