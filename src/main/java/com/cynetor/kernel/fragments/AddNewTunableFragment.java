/*
 * Shows a retained dialog that asks for a file path, with an empty field and a hint. Its positive
 * button goes to an InputDialogClickListener built with 1, this fragment and the UrlInputView.
 * Because onCreate retains the instance, onDestroyView has to detach the dialog's dismiss message
 * before the view is torn down.
 */
package com.cynetor.kernel.fragments;

import android.app.Dialog;
import android.os.Bundle;

import com.cynetor.kernel.R;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import widgets.UrlInputView;

public class AddNewTunableFragment extends DialogFragment {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment object across configuration changes, which is why onDestroyView must
        // stop the old dialog's dismissal from reaching it.
        setRetainInstance(true);
    }

    @Override
    public final void onDestroyView() {
        Dialog dialog = getDialog();
        // The dismiss message is cleared before super.onDestroyView(), and only when getDialog()
        // holds a dialog and getRetainInstance() is true; otherwise super.onDestroyView() runs
        // with the message left as it is.
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }

        super.onDestroyView();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final UrlInputView urlInputView = new UrlInputView(getActivity());
        urlInputView.setTextAndHint("", getString(R.string.enter_file_path));

        final MaterialAlertDialogBuilder materialAlertBuilder = new MaterialAlertDialogBuilder(getActivity());
        materialAlertBuilder.setTitle(R.string.add_a_new_tunable);
        materialAlertBuilder.setMessage(R.string.enter_file_path_msg);
        materialAlertBuilder.setView(urlInputView);
        // The listener gets both the fragment and the input view, so both are reachable when the
        // button is pressed.
        materialAlertBuilder.setPositiveButton(R.string.add, new InputDialogClickListener(1, this, urlInputView));
        return materialAlertBuilder.create();
    }
}
