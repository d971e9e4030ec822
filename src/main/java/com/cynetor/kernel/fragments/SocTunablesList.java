/*
 * Single-choice dialog that lists the values for one FileTunable and preselects the entry matching
 * its current value. newInstance packs the list and the tunable into the arguments, onCreateDialog
 * reads them back, and a ChoiceClickListener receives the choice.
 */
package com.cynetor.kernel.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import tunables.FileTunable;

import java.util.ArrayList;

public class SocTunablesList extends DialogFragment {

    public static SocTunablesList newInstance(ArrayList<String> items, FileTunable fileTunable) {
        Bundle args = new Bundle();
        args.putStringArrayList("tunables", items);
        args.putParcelable("fileTunable", fileTunable);
        SocTunablesList fragment = new SocTunablesList();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onDestroyView() {
        Dialog dialog = getDialog();
        // Only retained instances clear the dismiss message, so their dialog is not dismissed when
        // the view is destroyed.
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        ArrayList<String> tunables = getArguments().getStringArrayList("tunables");
        FileTunable fileTunable = getArguments().getParcelable("fileTunable");
        // Exact match first; -1 when the value is absent, which leaves nothing preselected.
        int checked = tunables.indexOf(fileTunable.value);

        // Entries with a MHz suffix are matched against the current value by their numeric part
        if (tunables.get(0).toLowerCase().contains("mhz")) {
            // Entry 0 decides the mode, so the list must not be empty. The first entry whose
            // number starts the value wins: with 300 MHz and 1200 MHz against 1200000, 300 fails
            // and 1200 matches, giving index 1.
            checked = -1;
            for (int index = 0; index < tunables.size(); index++) {
                String tunable = tunables.get(index).toLowerCase().replace("mhz", "").trim();
                if (fileTunable.value.startsWith(tunable)) {
                    checked = index;
                    break;
                }
            }
        }

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setTitle(fileTunable.title);
        builder.setSingleChoiceItems(tunables.toArray(new String[0]), checked, new ChoiceClickListener(tunables, fileTunable, 1));
        return builder.create();
    }
}
