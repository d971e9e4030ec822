/*
 * Turns observed wakelock data into name and time rows for the wakelocks list and hides the
 * loading indicator, with the kind choosing how the value is handled.
 */
package com.cynetor.kernel.fragments.system_health;

import android.view.View;

import androidx.lifecycle.Observer;

import com.welnelin.systemmonitor.format.Formatters;

import java.util.ArrayList;
import java.util.List;

import adapters.NameValueAdapter;
import core.WakelockInfo;

/**
 * Observer of the monitor fragments' view model data; kind tells which. Kind 3
 * (WakelocksFragment) lists the wakelocks with their total active time and hides the loading
 * indicator.
 */
class ObserverCallback implements Observer<Object> {
    private final Object fragment;
    private final int kind;

    ObserverCallback(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        // Only kind 3 is handled; other kinds leave the view as it is.
        switch (kind) {
            case 3: {
                WakelocksFragment wakelocksFragment = (WakelocksFragment) fragment;
                // When the view is gone, the data is dropped and the loading indicator stays as it
                // was.
                if (wakelocksFragment.binding == null) {
                    break;
                }
                List<String[]> rows = new ArrayList<>();
                // value must be a List of WakelockInfo; an element of another type fails the cast
                // inside the loop.
                for (WakelockInfo info : (List<WakelockInfo>) value) {
                    // The rows keep the list's order and are built fresh on each update, with
                    // totalTime turned into readable text using the fragment's context.
                    rows.add(new String[]{info.name,
                            Formatters.formatDuration(info.totalTime, wakelocksFragment.getContext())});
                }
                // The indicator is hidden once the rows are built, so an empty list also hides it
                // and shows no rows.
                wakelocksFragment.binding.progressView.setVisibility(View.GONE);
                wakelocksFragment.binding.recyclerView.setAdapter(new NameValueAdapter(rows));
                break;
            }
        }
    }
}
