/*
 * Replaces a fragment's list adapter whenever its observed data changes, reading the untyped value
 * as the kind requires.
 */
package com.cynetor.kernel.fragments;

import androidx.lifecycle.Observer;

import java.util.List;

import adapters.PpmAdapter;

/**
 * Observer of a fragment's view model data; kind tells which fragment. Kind 5 (PpmFragment) lists
 * the PPM policies.
 */
class ViewModelObserver implements Observer<Object> {
    private final int kind;
    private final Object fragment;

    ViewModelObserver(int kind, Object fragment, Object viewModel) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        // Kinds other than 5 are ignored.
        switch (kind) {
            case 5: {
                PpmFragment ppmFragment = (PpmFragment) fragment;
                // A null binding means the fragment has no view, so the data is dropped.
                if (ppmFragment.binding != null) {
                    // Each update builds a new PpmAdapter instead of refreshing the old one, and
                    // the fragment keeps that adapter as well.
                    ppmFragment.adapter = new PpmAdapter((List<String[]>) value);
                    ppmFragment.binding.recyclerView.setAdapter(ppmFragment.adapter);
                }
                break;
            }
        }
    }
}
