package com.cynetor.kernel.fragments;

import android.app.Dialog;
import android.os.Bundle;

import com.cynetor.kernel.R;

import dialogs.MaterialAlertBuilder;
import widgets.UrlInputView;

/**
 * Input dialog for a tunable's file path; the text field starts empty and only the hint is set.
 */
public class AddNewTunableFragment extends androidx.fragment.app.s_2 {
    @Override
    public final void H(Bundle savedInstanceState) {
        super.H(savedInstanceState);
        h0();
    }

    @Override
    public final void K() {
        Dialog dialog = this.r0;
        // The dismiss message is cleared before super.K(), and only when r0 holds a dialog and s()
        // is true; otherwise super.K() runs with the message left as it is.
        if (dialog != null && s()) {
            dialog.setDismissMessage(null);
        }

        super.K();
    }

    @Override
    public final Dialog m0(Bundle savedInstanceState) {
        final UrlInputView urlInputView = new UrlInputView(l());
        urlInputView.setTextAndHint("", t(R.string.enter_file_path));

        final MaterialAlertBuilder materialAlertBuilder = new MaterialAlertBuilder(l());
        materialAlertBuilder.setTitle(R.string.add_a_new_tunable);
        materialAlertBuilder.setMessage(R.string.enter_file_path_msg);
        ((androidx.appcompat.app.e_2) materialAlertBuilder.params).s = urlInputView;
        // InputDialogClickListener receives kind 1 and the input view, so the path is taken from
        // the field when add is pressed.
        materialAlertBuilder.setPositiveButton(R.string.add, new InputDialogClickListener(1, this, urlInputView));
        return materialAlertBuilder.build();
    }
}
