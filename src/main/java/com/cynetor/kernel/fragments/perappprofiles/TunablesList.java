package com.cynetor.kernel.fragments.perappprofiles;

import dialogs.MaterialAlertBuilder;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.s_2;

import java.util.ArrayList;

import profiles.ProfileParameter;

/**
 * Dialog that lists tunables; it reads the keys "parameter", "tunables" and "position" from
 * this.l.
 */
public class TunablesList extends s_2 {

    @Override
    public final void H(Bundle savedInstanceState) {
        super.H(savedInstanceState);

        h0();
    }

    @Override
    public final void K() {
        Dialog d = this.r0;
        if (d != null && s()) {
            d.setDismissMessage(null);
        }

        super.K();
    }

    @Override
    public final Dialog m0(Bundle savedInstanceState) {
        // "parameter" and "tunables" must both be present: if either is missing, parameter.title
        // or tunables.toArray throws NullPointerException.
        ProfileParameter parameter =
                (ProfileParameter)
                        this.l.getParcelable("parameter");

        ArrayList<String> tunables =
                this.l.getStringArrayList("tunables");

        MaterialAlertBuilder builder =
                new MaterialAlertBuilder(
                        l());
        androidx.appcompat.app.e_2 params =
                (androidx.appcompat.app.e_2) builder.params;
        params.d = parameter.title;

        // The items keep the list's order, and the same list goes to the click listener.
        params.p = tunables.toArray(new String[0]);
        params.r = new TunableClickListener(
                tunables, parameter,
                this.l.getInt("position"));

        return builder.create();
    }
}
