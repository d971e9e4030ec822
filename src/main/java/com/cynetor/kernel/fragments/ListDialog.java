package com.cynetor.kernel.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentContainerView;

import com.cynetor.kernel.fragments.system_health.WakelocksFragment;

public class ListDialog extends androidx.fragment.app.s_2 {

    @Override
    public final View J(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(com.cynetor.kernel.R.layout.wakelocks_list_dialog, container, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        } else {
            // The layout root must be a FragmentContainerView; another root type fails this cast.
            return (FragmentContainerView) view;
        }
    }

    @Override
    public final void S() {
        super.S();

        Dialog dialog = this.r0;
        if (dialog != null)
            dialog.getWindow().setLayout(-1, -2);
    }

    @Override
    public final void U(View view, Bundle savedInstanceState) {
        androidx.fragment.app.w0_2 supportFragmentManager = m();
        supportFragmentManager.getClass();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(supportFragmentManager);

        Bundle bundle = new Bundle();
        // This marks the embedded WakelocksFragment as hosted in this dialog. The key must match
        // what that fragment reads.
        bundle.putBoolean("isDialog", true);
        androidx.fragment.app.a0_2 fragment = new WakelocksFragment();
        fragment.e0(bundle);
        // R.id.container must exist in the wakelocks_list_dialog layout inflated in J.
        transaction.g(com.cynetor.kernel.R.id.container, fragment, null, 1);

        transaction.e(false, true);
    }

    @Override
    public final Dialog m0(Bundle savedInstanceState) {
        Dialog dialog = super.m0(savedInstanceState);
        // A window feature has to be requested before any content is set on the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }
}
