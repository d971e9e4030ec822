/*
 * Makes a new backup from the name typed in the dialog. It copies App.device.getRootDir() into a
 * file of that name in the backup directory, but only when no such file exists yet. A blank name
 * falls back to DefaultNames.newBackupName(), and a name that is already taken only shows a toast.
 */
package com.cynetor.kernel.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.DialogEditTextActivity;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.AnyKernelInstaller;
import com.cynetor.kernel.utils.DefaultNames;
import com.cynetor.kernel.utils.FileUtils;
import com.cynetor.kernel.utils.ShellUtils;

import java.io.File;

public class BackupRestore$BackupDialog extends DialogEditTextActivity {
    @Override
    public void onPositiveClick(View view) {
        // The trimmed text is escaped before the empty check because the resulting path is placed
        // in the shell command that ddCommand builds.
        String name = FileUtils.escapeShellArg(editText.getText().toString().trim());
        name = (TextUtils.isEmpty(name)) ? DefaultNames.newBackupName() : name;
        // backupPath is joined by plain string concatenation, so it must end with a separator for
        // the file to land inside the directory.
        final File file = new File(App.backupPath + name);
        // Check if file already exists
        if (!file.exists()) {
            // The command runs with a DeleteBackupCallback that is given this dialog and the
            // target file.
            ShellUtils.runCommandsWithListener(new DeleteBackupCallback(this, file),
                    new String[]{AnyKernelInstaller.ddCommand(App.device.getRootDir(), file.getAbsolutePath())});
        } else {
            Toast.makeText(view.getContext(), R.string.file_name_already_exists, Toast.LENGTH_SHORT).show();
        }
    }
}
