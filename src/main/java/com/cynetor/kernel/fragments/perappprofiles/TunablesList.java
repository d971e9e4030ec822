/*
 * Shows a dialog that lists tunable values for one parameter, titled with the parameter's name;
 * tapping an entry goes to a TunableClickListener built from the same list, the parameter and the
 * "position" argument. The fragment instance is retained across configuration changes.
 */
package com.cynetor.kernel.fragments.perappprofiles;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.cynetor.kernel.abstracts.PerAppProfilesAbstract;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

public class TunablesList extends DialogFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this fragment instance, with its arguments, across configuration changes instead
        // of recreating it.
        setRetainInstance(true);
    }

    @Override
    public final void onDestroyView() {
        Dialog d = getDialog();
        if (d != null && getRetainInstance()) {
            // Clearing the dismiss message stops the retained dialog from being dismissed when its
            // view is torn down during a configuration change.
            d.setDismissMessage(null);
        }

        super.onDestroyView();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Requires the "parameter", "tunables" and "position" arguments; if the arguments bundle
        // or either object is absent, a NullPointerException is thrown here or when parameter.name
        // or tunables is used.
        PerAppProfilesAbstract.Parameter parameter =
                (PerAppProfilesAbstract.Parameter)
                        getArguments().getParcelable("parameter");

        ArrayList<String> tunables =
                getArguments().getStringArrayList("tunables");

        MaterialAlertDialogBuilder builder =
                new MaterialAlertDialogBuilder(
                        requireContext());
        builder.setTitle(parameter.name);

        // The list shown and the list given to the listener are the same object, so a clicked
        // index maps straight back to its tunable.
        builder.setItems(tunables.toArray(new String[0]), new TunableClickListener(
                tunables, parameter,
                getArguments().getInt("position")));

        return builder.create();
    }
}
