/*
 * Shows WakelocksFragment inside a dialog that has no title, spans the full width and wraps its
 * height. The child fragment gets an "isDialog" argument set to true and is added into the
 * container of wakelocks_list_dialog only on a fresh start.
 */
package com.cynetor.kernel.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cynetor.kernel.fragments.system_health.WakelocksFragment;

public class ListDialog extends DialogFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.cynetor.kernel.R.layout.wakelocks_list_dialog, container, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        } else {
            // The root of wakelocks_list_dialog must be a FragmentContainerView, or this cast
            // throws.
            return (FragmentContainerView) view;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null)
            dialog.getWindow().setLayout(-1, -2);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // After a restore the child fragment manager re-creates the wakelocks fragment itself, so
        // adding it again would stack a second copy.
        if (savedInstanceState != null)
            return;
        FragmentManager supportFragmentManager = getChildFragmentManager();
        supportFragmentManager.getClass();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();

        Bundle bundle = new Bundle();
        bundle.putBoolean("isDialog", true);
        Fragment fragment = new WakelocksFragment();
        fragment.setArguments(bundle);
        // R.id.container must exist in the wakelocks_list_dialog layout inflated in onCreateView.
        transaction.add(com.cynetor.kernel.R.id.container, fragment, null);

        transaction.commit();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature is requested on the new dialog before any content is set, which
        // requestWindowFeature requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }
}
