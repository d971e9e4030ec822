/*
 * Asks for a folder name and creates it inside the picker's current directory. onPostCreate takes
 * parentPath from saved state or, on a first launch, from the "pwd" extra, and relabels the
 * inherited title and edit field; onPositiveClick validates the name, joins it to parentPath and
 * creates the directory.
 */
package com.cynetor.kernel.activities;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;

import org.apache.commons.lang3.StringUtils;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.model.NameHolder;

import icepick.Icepick;

import java.io.File;

public class SettingsActivity$DownloadZipDialog$NewDirectory extends DialogEditTextActivity {

    protected String parentPath;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);

        if (savedInstanceState == null)
            parentPath = this.getIntent().getStringExtra("pwd");

        title.setText(R.string.new_directory);
        editText.setText(null);
        editText.setHint(R.string.new_directory_hint);
    }

    @Override
    public void onPositiveClick(View view) {
        String directoryName = editText.getText().toString();

        if (validateFolderName(directoryName, rootView)) {
            // A slash is added only when needed: parentPath "/sdcard" or "/sdcard/" with the name
            // "Kernels" both give "/sdcard/Kernels".
            String path = parentPath.endsWith("/") ? parentPath + directoryName : parentPath +
                    "/" + directoryName;
            File dir = new File(path);

            // mkdirs returns false when the directory already exists or cannot be made, and then
            // App.pluginManager is not called.
            if (dir.mkdirs())
                App.pluginManager.c(new NameHolder(directoryName));
        }

        // Runs on every path, so the screen closes after a rejected name as well as after a
        // created folder.
        finish();
    }

    public static boolean validateFolderName(String string, View view) {
        String warningString = null;
        boolean mValid = true;

        // Checks run in order and the first match wins: "my dir" gets the whitespace warning,
        // "a/b" or "a:b" the separator warning (File.pathSeparator is ":" on Android), and ""
        // passes both and gets the empty warning.
        if (StringUtils.containsWhitespace(string)) {
            warningString = App.getResString(R.string.profile_whitespace_warning);
            mValid = false;
        } else if (string.contains(File.pathSeparator)
                || string.contains(File.separator)) {
            warningString = App.getResString(R.string.profile_separator_warning);
            mValid = false;
        } else if (TextUtils.isEmpty(string)) {
            warningString = App.getResString(R.string.profile_empty_warning);
            mValid = false;
        }

        if (warningString != null)
            Snackbar.make(view, warningString, Snackbar.LENGTH_LONG).show();

        return mValid;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }
}
