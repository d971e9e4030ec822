/*
 * Replaces a fragment's list adapter whenever its observed data changes, with the index choosing
 * how the untyped value is read.
 */
package com.cynetor.kernel.fragments;

import androidx.lifecycle.Observer;

import java.util.List;

import adapters.NameValueAdapter;

/**
 * Observer of a fragment's view model data; the index tells which fragment. Index 6
 * (StuneBoostFragment) lists the stune groups' boosts.
 */
class IndexedCallback implements Observer<Object> {
    private final int index;
    private final Object fragment;

    IndexedCallback(int index, Object fragment, Object viewModel) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        // Only index 6 is handled; any other index leaves the view as it is.
        switch (index) {
            case 6: {
                StuneBoostFragment stuneBoostFragment = (StuneBoostFragment) fragment;
                // The binding is null once the fragment's view is gone, and the new data is then
                // dropped.
                if (stuneBoostFragment.binding != null) {
                    // value must be a List of String arrays, and NameValueAdapter reads each array
                    // as one row.
                    stuneBoostFragment.binding.recyclerView.setAdapter(new NameValueAdapter((List<String[]>) value));
                }
                break;
            }
        }
    }
}
