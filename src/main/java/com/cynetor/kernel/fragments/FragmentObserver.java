/*
 * Rebuilds a fragment's list when its observed data changes. The untyped value is cast to the list
 * type that the fragment's kind expects, and each update gets a new adapter.
 */
package com.cynetor.kernel.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import java.io.File;
import java.util.List;

import adapters.FilesAdapter;
import adapters.NameValueAdapter;

/**
 * Observer of the fragments' view model data; kind tells which fragment. Kind 5
 * (CustomTunablesFileManagerFragment) lists the folder's files, kind 7 (Klapse2) the klapse
 * parameters.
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
        // Kinds other than 5 and 7 are ignored. The value must be a List of File for kind 5 and a
        // List of String arrays for kind 7, or a ClassCastException appears once the adapter reads
        // the elements.
        switch (kind) {
            case 5: {
                CustomTunablesFileManagerFragment fileManager = (CustomTunablesFileManagerFragment) fragment;
                // A null binding means the fragment's view is gone, so the update is dropped
                // instead of touching a dead view.
                if (fileManager.binding != null) {
                    // The new adapter is stored on the fragment as well as set on the list.
                    fileManager.adapter = new FilesAdapter((List<File>) value);
                    fileManager.binding.recyclerView.setAdapter(fileManager.adapter);
                }
                break;
            }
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
