/*
 * Asks for a name for a new backup of the partition passed in the arguments, prefilled from the
 * partition's name and suffix. The positive button goes to an InputDialogClickListener built with
 * 3, this fragment and the input view. A text watcher keeps that button disabled while the name is
 * empty or equals the file name of an entry in the backups argument. onDestroyView closes and
 * clears any ShellExecutor stored in wakelock after the superclass has run.
 */
package com.cynetor.kernel.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cynetor.kernel.R;

import java.io.IOException;
import java.util.ArrayList;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import data.Backup;
import data.Partition;
import shellimpl.ShellExecutor;
import widgets.UrlInputView;

public class BackupNewKaranel extends DialogFragment {
    /**
     * Raw list from the "backups" argument; the watcher casts each element to Backup, so any other
     * element type fails there.
     */
    public ArrayList backups;
    public Partition partition;
    public volatile ShellExecutor wakelock;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arguments are required: onCreateDialog dereferences partition, and the text
        // watcher iterates backups.
        backups = requireArguments().getParcelableArrayList("backups");
        partition = requireArguments().getParcelable("partition");
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Close failures are ignored, and the field is cleared either way.
        if (wakelock != null) {
            try {
                wakelock.close();
            } catch (IOException ignored) {
            }
            wakelock = null;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final UrlInputView urlInputView = new UrlInputView(requireActivity());
        // For a partition named boot with suffix a, the field starts as boot_a. This text is set
        // before the watcher is attached, so it is not checked until the user edits it.
        urlInputView.setTextAndHint(partition.name + "_" + partition.suffix, getString(R.string.enter_backup_name));

        final MaterialAlertDialogBuilder materialAlertBuilder = new MaterialAlertDialogBuilder(requireActivity());
        materialAlertBuilder.setTitle(R.string.backup);
        materialAlertBuilder.setView(urlInputView);
        materialAlertBuilder.setPositiveButton(R.string.save_script, new InputDialogClickListener(3, this, urlInputView));
        // The dialog must be built before the watcher is attached, because the watcher reaches its
        // button through getButton(-1).
        AlertDialog alertDialog = materialAlertBuilder.create();
        urlInputView.setTextWatcher(new TextWatcher() {
            private final BackupNewKaranel fragment = BackupNewKaranel.this;
            private final AlertDialog dialog = alertDialog;

            @Override
            public final void afterTextChanged(Editable editable) {
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            // Enables the control from getButton(-1) only for a non-empty name that matches no
            // existing backup file name.
            @Override
            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String name = charSequence.toString();
                if (TextUtils.isEmpty(name)) {
                    // getButton(-1) is DialogInterface.BUTTON_POSITIVE, the save button set above.
                    this.dialog.getButton(-1).setEnabled(false);
                    return;
                }
                // an existing backup with the same name blocks saving
                for (int index = 0; index < ((ArrayList) this.fragment.backups).size(); index++) {
                    // Exact, case-sensitive comparison with the file name, so typing Boot_a is not
                    // blocked by an existing boot_a.
                    if (((Backup) ((ArrayList) this.fragment.backups).get(index)).file.getName().equals(name)) {
                        this.dialog.getButton(-1).setEnabled(false);
                        return;
                    }
                }
                this.dialog.getButton(-1).setEnabled(true);
            }
        });
        return alertDialog;
    }
}
