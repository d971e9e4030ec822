/*
 * Shows a transparent-window confirmation dialog for restoring one backup file. On approval it
 * runs two shell commands that copy the file onto App.device.getRootDir(), with a RebootCallback
 * as the listener. The path arrives as an intent extra on first launch, and Icepick state keeps it
 * across recreation. Before anything runs, the path is resolved to canonical form and must lie
 * inside the backup directory; otherwise the dialog just closes.
 */
package com.cynetor.kernel.fragments;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.AnyKernelInstaller;
import com.cynetor.kernel.utils.ShellUtils;
import com.cynetor.kernel.utils.ThemeUtils;

import icepick.Icepick;
import icepick.State;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class BackupRestore$AutoFlashReboot extends Activity {
    @Bind(android.R.id.text1) protected TextView title;
    @Bind(android.R.id.text2) protected TextView summary;
    @Bind(android.R.id.button1) protected Button negative;
    @Bind(android.R.id.button2) protected Button positive;

    @State protected String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that the window and the inflated layout
        // use it.
        ThemeUtils.applyTheme(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout);

        ButterKnife.bind(this);
        // Restoring happens before the intent fallback below, so a recreated activity keeps its
        // saved path instead of reading the extra again.
        Icepick.restoreInstanceState(this, savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(App.context, android.R.color.transparent)));

        if (savedInstanceState == null) {
            path = getIntent().getStringExtra("path");
        }

        title.setText(R.string.auto_flash_and_reboot);
        summary.setText(R.string.auto_flash_and_reboot_summary);

        negative.setText(R.string.cancel);
        positive.setText(R.string.yes);
    }

    @OnClick(android.R.id.button1)
    protected void onNegativeClick() {
        finish();
    }

    @OnClick(android.R.id.button2)
    protected void onPositiveClick() {
        // If the path is null or resolves outside the backup directory, the dialog closes without
        // running any command.
        if (!isInBackupDir(path)) {
            finish();
            return;
        }
        // The commands run in order: first chmod on the root dir, then the command that ddCommand
        // builds from the backup path to that dir.
        ShellUtils.runCommandsWithListener(new RebootCallback(this),
                new String[]{String.format(Locale.US, "chmod 0666 %s", App.device.getRootDir()),
                AnyKernelInstaller.ddCommand(path, App.device.getRootDir())});
    }

    /**
     * Canonical paths resolve ".." segments and symlinks, so a path like "<backupPath>/../x" is
     * rejected even though its text starts with the backup dir. The trailing separator stops a
     * sibling such as "/backupsOld/x" from matching "/backups", and it also rejects the directory
     * itself. Any IOException counts as outside.
     */
    private static boolean isInBackupDir(String path) {
        if (path == null) return false;
        try {
            String base = new File(App.backupPath).getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The path is written after super, so it goes into the same bundle the framework fills.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void onDestroy() {
        // Unbinding happens before super.onDestroy, so the bound views are released.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
