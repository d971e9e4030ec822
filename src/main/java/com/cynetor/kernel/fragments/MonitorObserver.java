/*
 * Rebuilds the system monitor's pager and tab strip each time the list of monitor pages changes.
 */
package com.cynetor.kernel.fragments;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import viewmodel.MonitorPage;

/**
 * Shows the system monitor's tabs once they are found: one pager page and one tab per monitor
 * page, opening on the start page when one was asked for.
 */
class MonitorObserver implements Observer<List<MonitorPage>> {
    private final SystemMonitor monitor;

    MonitorObserver(SystemMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onChanged(List<MonitorPage> pages) {
        // No binding means the view is gone, so the pages are not even stored.
        if (monitor.binding == null) {
            return;
        }
        monitor.tabs = pages;
        monitor.binding.viewpager.setAdapter(new SystemMonitorPagerAdapter(monitor, monitor));
        // The old mediator is detached first, so two mediators never drive the same tab strip
        // after repeated updates.
        if (monitor.tabMediator != null) {
            monitor.tabMediator.detach();
        }
        monitor.tabMediator = new TabLayoutMediator(monitor.binding.tablayout, monitor.binding.viewpager,
                (tab, position) -> tab.setText(pages.get(position).title));
        monitor.tabMediator.attach();
        // A startPage outside 0 to size-1, such as -1, keeps the pager's default page. false
        // switches pages without a scroll animation.
        if (monitor.startPage >= 0 && monitor.startPage < pages.size()) {
            monitor.binding.viewpager.setCurrentItem(monitor.startPage, false);
        }
    }
}
