/*
 * Fills in the empty state message when the backup list's empty view stub is inflated.
 */
package com.cynetor.kernel.fragments;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.cynetor.kernel.R;

class EmptyBackupViewInflateListener implements ViewStub.OnInflateListener {
    final BackupRestore restore;

    EmptyBackupViewInflateListener(BackupRestore backupRestore) {
        this.restore = backupRestore;
    }

    /**
     * The inflated layout must contain a TextView with id empty_textview. It gets the no backups
     * string from the fragment.
     */
    @Override
    public void onInflate(ViewStub stub, View inflatedView) {
        ((TextView) inflatedView.findViewById(R.id.empty_textview)).setText(restore.getString(R.string.no_backups));
    }
}
