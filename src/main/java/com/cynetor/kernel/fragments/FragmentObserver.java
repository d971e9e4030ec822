package com.cynetor.kernel.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import java.util.List;

import adapters.NameValueAdapter;

/**
 * Observer of the fragments' view model data; kind tells which fragment. Kind 7 (Klapse2) lists
 * the klapse parameters.
 */
class FragmentObserver implements Observer<Object> {
    private final int kind;
    private final Fragment fragment;

    public FragmentObserver(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        switch (kind) {
            case 7: {
                Klapse2 klapse2 = (Klapse2) fragment;
                if (klapse2.binding != null) {
                    klapse2.binding.recyclerView.setAdapter(new NameValueAdapter((List<String[]>) value));
                }
                break;
            }
        }
    }
}
