/*
 * Acts on the text typed into an input dialog when its positive button is pressed, saving it in
 * preferences or passing it to a root shell according to the kind. The dialog fragment supplies
 * the shell or partition that each kind needs, so it must be of the class its kind expects.
 */
package com.cynetor.kernel.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.FileUtils;

import java.util.Map;

import data.Partition;
import devices.ZramDevice;
import shellbuilder.ShellBuilder;
import shellimpl.ShellCommand;
import shellimpl.ShellExecutor;

import widgets.UrlInputView;

/**
 * Positive button of the input dialogs; kind tells which dialog it serves. Kind 1
 * (AddNewTunableFragment) keeps the entered path among the custom tunables, with the file's
 * current content. Kind 2 (AddNewWakelockFragment) marks the entered wakelock "blocked" in the
 * wakelock blockers and writes every blocked name, ';'-separated, to the kernel's blocker list
 * through the fragment's root shell. Kind 3 (BackupNewKaranel) copies the partition's block device
 * to a file of the entered name in the backup folder, through the fragment's root shell (made here
 * when it has none or it died). An empty field does nothing.
 */
class InputDialogClickListener implements DialogInterface.OnClickListener {
    private final int kind;
    private final DialogFragment fragment;
    private final UrlInputView input;

    public InputDialogClickListener(int kind, DialogFragment fragment, UrlInputView input) {
        this.kind = kind;
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String text = input.getText();
        // isEmpty covers both null and zero-length text, so no kind ever gets a blank path or
        // name.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        switch (kind) {
            case 1:
                // The entered path is the key and the file's current text is the value, with
                // readFileOrDefault's fallback when the file can't be read.
                App.context.getSharedPreferences("custom_tunables", Context.MODE_PRIVATE).edit()
                        .putString(text, FileUtils.readFileOrDefault(text))
                        .apply();
                break;
            case 2: {
                SharedPreferences blockers =
                        App.context.getSharedPreferences("wakelock_blockers", Context.MODE_PRIVATE);
                // commit writes synchronously, unlike apply, so getAll below already holds the new
                // name.
                blockers.edit().putString(text, "blocked").commit();
                StringBuilder blocked = new StringBuilder();
                for (Map.Entry<String, ?> entry : blockers.getAll().entrySet()) {
                    // Entries with any other value stay in the preferences but are left out of the
                    // list written to the kernel.
                    if ("blocked".equals(entry.getValue())) {
                        // Example: the blocked names a and b give "a;b", in getAll's order. The
                        // separator goes in only before the second and later names.
                        blocked.append(blocked.length() > 0 ? ";" : "").append(entry.getKey());
                    }
                }
                ShellExecutor shell = ((AddNewWakelockFragment) fragment).getWakelock();
                // With no shell, the preference is still saved but the kernel list is not written.
                if (shell != null) {
                    // Single-quoted so the names reach the file as one word; each ' becomes '\''.
                    new ShellCommand(shell).add("echo '" + blocked.toString().replace("'", "'\\''")
                            + "' > /sys/class/misc/boeffla_wakelock_blocker/wakelock_blocker").submit(null);
                }
                break;
            }
            case 3: {
                BackupNewKaranel backupDialog = (BackupNewKaranel) fragment;
                // A shell is built only when there is none or the old one is no longer alive. It
                // is kept on the dialog for later backups.
                if (backupDialog.wakelock == null || !backupDialog.wakelock.isAlive()) {
                    ShellBuilder shellBuilder = new ShellBuilder();
                    shellBuilder.setInitializers(ZramDevice.class);
                    shellBuilder.flags = 8;
                    backupDialog.wakelock = shellBuilder.build();
                }
                Partition partition = backupDialog.partition;
                // Example: the name boot with suffix a gives /dev/block/by-name/boot_a; an empty
                // suffix gives /dev/block/by-name/boot.
                String device = "/dev/block/by-name/" + partition.name
                        + (TextUtils.isEmpty(partition.suffix) ? "" : "_" + partition.suffix);
                // The entered name is appended to backupPath directly, with no separator added
                // here.
                String file = App.backupPath + text;
                // mkdir -p runs first so that dd has a folder to write into. Both paths are
                // single-quoted, with each ' turned into '\''.
                new ShellCommand(backupDialog.wakelock).add(
                        "mkdir -p '" + App.backupPath.replace("'", "'\\''") + "'",
                        "dd if=" + device + " of='" + file.replace("'", "'\\''") + "'").submit(null);
                break;
            }
        }
    }
}
