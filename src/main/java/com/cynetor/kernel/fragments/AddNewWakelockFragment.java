/*
 * Shows a retained dialog with an empty, hint-less text field whose Apply button goes to an
 * InputDialogClickListener built with 2, this fragment and the field. The fragment also owns a
 * ShellExecutor in wakelock that is built only when needed. getWakelock builds one with ZramDevice
 * as initializer and flags 8 when none exists or the old one is no longer alive. onDestroyView
 * closes it, clears the field and then detaches the dialog's dismiss message.
 */
package com.cynetor.kernel.fragments;

import android.app.Dialog;
import android.os.Bundle;

import com.cynetor.kernel.R;

import java.io.IOException;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import devices.ZramDevice;
import shellbuilder.ShellBuilder;
import shellimpl.ShellExecutor;
import widgets.UrlInputView;

public class AddNewWakelockFragment extends DialogFragment {
    /**
     * Volatile so a shell built on one thread is visible to others. getWakelock creates it on
     * demand and onDestroyView() closes it.
     */
    public volatile ShellExecutor wakelock;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public final void onDestroyView() {
        if (wakelock != null) {
            try {
                wakelock.close();
            } catch (IOException ignored) {
            }
            // Close errors are ignored, but the field is still cleared so the next getWakelock
            // call builds a fresh shell.
            wakelock = null;
        }

        Dialog dialog = getDialog();
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }

        super.onDestroyView();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final UrlInputView urlInputView = new UrlInputView(getActivity());
        urlInputView.setTextAndHint("", null);

        final MaterialAlertDialogBuilder materialAlertBuilder = new MaterialAlertDialogBuilder(getActivity());
        materialAlertBuilder.setTitle(R.string.block_another_wakelock);
        materialAlertBuilder.setMessage(R.string.block_another_wakelock_msg);
        materialAlertBuilder.setView(urlInputView);
        materialAlertBuilder.setPositiveButton(R.string.apply, new InputDialogClickListener(2, this, urlInputView));
        return materialAlertBuilder.create();
    }

    public final ShellExecutor getWakelock() {
        // A dead executor is replaced rather than reused.
        if (wakelock == null || !wakelock.isAlive()) {
            try {
                ShellBuilder shellBuilder = new ShellBuilder();
                shellBuilder.setInitializers(ZramDevice.class);
                shellBuilder.flags = 8;
                // If build() throws, the exception is dropped and wakelock keeps its earlier
                // value, so the return can be null or the executor that failed isAlive().
                wakelock = shellBuilder.build();
            } catch (Exception ignored) {
            }
        }

        return wakelock;
    }
}
