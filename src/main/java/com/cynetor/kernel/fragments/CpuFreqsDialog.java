/*
 * Shows a single-choice dialog for one file-backed tunable, with the choices and the tunable
 * passed in through fragment arguments. The tunable's current value picks the preselected row: it
 * is matched as-is for the cpu0 scaling governor and after Utils.formatFreq otherwise. Selections
 * go to a ChoiceClickListener.
 */
package com.cynetor.kernel.fragments;

import android.app.Dialog;
import android.os.Bundle;

import java.util.ArrayList;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import tunables.FileTunable;
import util.Utils;

public class CpuFreqsDialog extends DialogFragment {

    /**
     * Puts both values in the argument Bundle, so onCreateDialog can read them back after the
     * fragment is recreated.
     */
    public static CpuFreqsDialog newInstance(ArrayList<String> tunablesArray, FileTunable fileTunable) {
        CpuFreqsDialog cpuFreqsDialog = new CpuFreqsDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("tunables", tunablesArray);
        bundle.putParcelable("fileTunable", fileTunable);
        cpuFreqsDialog.setArguments(bundle);
        return cpuFreqsDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        ArrayList<String> tunables = getArguments().getStringArrayList("tunables");
        FileTunable fileTunable = (FileTunable) getArguments().getParcelable("fileTunable");

        // indexOf gives -1 when the value is not in the list, which leaves no row checked.
        int cur;
        if (fileTunable.path.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor")) {
            cur = tunables.indexOf(fileTunable.value);
        } else {
            // Other tunables hold frequencies, so the raw value is formatted to match the list's
            // formatted entries.
            String freq = Utils.formatFreq(fileTunable.value);
            cur = tunables.indexOf(freq);
        }

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity());
        // Dialog title
        builder.setTitle(fileTunable.title);
        builder.setSingleChoiceItems((CharSequence[]) tunables.toArray(
                new String[tunables.size()]), cur, new ChoiceClickListener(tunables, fileTunable, 0));
        return builder.create();
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        // For a retained instance, clearing the dismiss message stops view teardown from sending
        // that message to the fragment.
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }
}
