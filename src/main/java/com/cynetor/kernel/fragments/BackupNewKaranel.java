package com.cynetor.kernel.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cynetor.kernel.R;

import java.io.IOException;
import java.util.ArrayList;

import data.Backup;
import data.Partition;
import dialogs.MaterialAlertBuilder;
import executors.ShellExecutor;
import widgets.UrlInputView;

public class BackupNewKaranel extends androidx.fragment.app.s_2 {
    public ArrayList backups;
    public Partition partition;
    public volatile ShellExecutor wakelock;

    @Override
    public final void H(Bundle savedInstanceState) {
        super.H(savedInstanceState);
        // Both arguments are required: m0 dereferences partition, and the text watcher iterates
        // backups.
        backups = Z().getParcelableArrayList("backups");
        partition = Z().getParcelable("partition");
    }

    @Override
    public final void K() {
        super.K();
        if (wakelock != null) {
            try {
                wakelock.close();
            } catch (IOException ignored) {
            }
            wakelock = null;
        }
    }

    @Override
    public final Dialog m0(Bundle savedInstanceState) {
        final UrlInputView urlInputView = new UrlInputView(Y());
        // The default name joins name and suffix with an underscore, e.g. partition "boot" with
        // suffix "a" gives "boot_a".
        urlInputView.setTextAndHint(partition.name + "_" + partition.suffix, t(R.string.enter_backup_name));

        final MaterialAlertBuilder materialAlertBuilder = new MaterialAlertBuilder(Y());
        materialAlertBuilder.setTitle(R.string.backup);
        ((androidx.appcompat.app.e_2) materialAlertBuilder.params).s = urlInputView;
        materialAlertBuilder.setPositiveButton(R.string.save_script, new InputDialogClickListener(3, this, urlInputView));
        // The dialog must be built before the watcher is attached, because the watcher reaches its
        // button through g(-1).
        androidx.appcompat.app.i alertDialog = materialAlertBuilder.build();
        urlInputView.setTextWatcher(new TextWatcher() {
            private final BackupNewKaranel fragment = BackupNewKaranel.this;
            private final androidx.appcompat.app.i dialog = alertDialog;

            @Override
            public final void afterTextChanged(Editable editable) {
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            // Enables the control from g(-1) only for a non-empty name that matches no existing
            // backup file name.
            @Override
            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String name = charSequence.toString();
                if (TextUtils.isEmpty(name)) {
                    this.dialog.g(-1).setEnabled(false);
                    return;
                }
                // an existing backup with the same name blocks saving
                for (int index = 0; index < ((ArrayList) this.fragment.backups).size(); index++) {
                    // The comparison is exact and case-sensitive against the backup file's name.
                    if (((Backup) ((ArrayList) this.fragment.backups).get(index)).file.getName().equals(name)) {
                        this.dialog.g(-1).setEnabled(false);
                        return;
                    }
                }
                this.dialog.g(-1).setEnabled(true);
            }
        });
        return alertDialog;
    }
}
