package com.cynetor.kernel.fragments;

import android.app.Dialog;
import android.os.Bundle;

import com.cynetor.kernel.R;

import java.util.ArrayList;

public class SetProfileFragment extends androidx.fragment.app.s_2 {
    @Override
    public final void H(Bundle state) {
        super.H(state);
        h0();
    }
    @Override
    public final void K() {
        Dialog dialog = r0;
        if (dialog != null && s()) {
            dialog.setDismissMessage(null);
        }
        super.K();
    }

    @Override
    public final Dialog m0(Bundle bundle) {
        // Both "packageName" and "profiles" must be in the arguments. A missing profiles list
        // fails at toArray.
        String pkg = this.l.getString("packageName");
        ArrayList<String> profiles = this.l.getStringArrayList("profiles");
        aa.l_2 builder = new aa.l_2(l());
        builder.m(R.string.apply_profile);
        CharSequence [] arr = profiles.toArray(new String[0]);
        ItemClickListener listener;
        // The listener gets the same list as the items, so a clicked index maps to the profile at
        // that index.
        listener = new ItemClickListener(this, pkg, profiles, 2);
        // Dialog items and their click listener
        androidx.appcompat.app.e_2 params;
        params = (androidx.appcompat.app.e_2) builder.i_2;
        params.p = arr;
        params.r = listener;
        return builder.n();
    }
}
