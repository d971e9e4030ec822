/*
 * Supplies one page fragment per entry of the monitor's tabs list to a ViewPager2. Each page is
 * created through the activity's FragmentFactory from the entry's fragmentClass, and it gets its
 * index as the "position" argument. tabs must be set before the pager asks for a count, or
 * getItemCount throws.
 */
package com.cynetor.kernel.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import viewmodel.MonitorPage;

class SystemMonitorPagerAdapter extends FragmentStateAdapter {

    public final SystemMonitor monitor;

    public SystemMonitorPagerAdapter(SystemMonitor monitor, Fragment fragment) {
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
        this.monitor = monitor;
    }

    @Override
    public final int getItemCount() {
        return monitor.tabs.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        Class<? extends Fragment> page = monitor.tabs.get(position).fragmentClass;
        Bundle b = new Bundle();
        b.putInt("position", position);
        FragmentFactory factory = monitor.requireActivity().getSupportFragmentManager().getFragmentFactory();
        Fragment f = factory.instantiate(page.getClassLoader(), page.getName());
        f.setArguments(b);
        return f;
    }
}
