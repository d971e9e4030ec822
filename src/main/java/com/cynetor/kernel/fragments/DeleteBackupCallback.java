/*
 * Reacts when the shell work for a backup dialog has finished. If the target file exists, it
 * unlocks an achievement and adds the file to the shared backup adapter, then closes the dialog.
 */
package com.cynetor.kernel.fragments;

import com.cynetor.kernel.utils.GamesAchievements;
import com.cynetor.kernel.utils.ShellCallback;

import java.io.File;

class DeleteBackupCallback extends ShellCallback {
    final BackupRestore$BackupDialog dialog;
    final File file;

    DeleteBackupCallback(BackupRestore$BackupDialog backupDialog, File file) {
        super();
        this.dialog = backupDialog;
        this.file = file;
    }

    @Override
    public void onFinished() {
        // Existence is checked after the shell work, so the list grows only when a file is really
        // there. The dialog is finished in both cases.
        if (file.exists()) {
            GamesAchievements.unlockAchievement("ACHIEVEMENT_ID_PLACEHOLDER");
            BackupRestore.adapter.addBackup(file);
        }
        dialog.finish();
    }
}
