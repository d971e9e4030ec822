/*
 * Single-choice dialog listing the profile names from its arguments for the package named there; a
 * tap goes to a SetProfileClickListener built with this fragment, the package, the list and the
 * value 2.
 */
package com.cynetor.kernel.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.cynetor.kernel.R;

import java.util.ArrayList;

public class SetProfileFragment extends DialogFragment {
    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        // Retained, so the instance survives configuration changes; onDestroyView depends on this.
        setRetainInstance(true);
    }
    @Override
    public final void onDestroyView() {
        Dialog dialog = getDialog();
        // Clearing the dismiss message stops the retained dialog from being dismissed when its
        // view is destroyed during recreation.
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        String pkg = getArguments().getString("packageName");
        // Both arguments must be present; a missing profiles list fails at toArray.
        ArrayList<String> profiles = getArguments().getStringArrayList("profiles");
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setTitle(R.string.apply_profile);
        CharSequence [] arr = profiles.toArray(new String[0]);
        SetProfileClickListener listener;
        listener = new SetProfileClickListener(this, pkg, profiles, 2);
        // Dialog items and their click listener
        builder.setItems(arr, listener);
        return builder.create();
    }
}
