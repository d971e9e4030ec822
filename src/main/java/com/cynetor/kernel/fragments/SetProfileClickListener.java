/*
 * Saves the per-app profile picked from a list dialog and passes the change on, with the kind
 * number choosing the action.
 */
package com.cynetor.kernel.fragments;

import android.content.DialogInterface;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.model.LabelHolder;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Item listener of SetProfileFragment's profile list. Kind 2 stores the chosen profile's name in
 * the package's per-app profile file, tells the apps list, and closes the dialog.
 */
class SetProfileClickListener implements DialogInterface.OnClickListener {
    private final SetProfileFragment fragment;
    private final String packageName;
    private final ArrayList<String> profiles;
    private final int kind;

    SetProfileClickListener(SetProfileFragment fragment, String packageName, ArrayList<String> profiles, int kind) {
        this.fragment = fragment;
        this.packageName = packageName;
        this.profiles = profiles;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only kind 2 acts; other kinds leave the dialog open and save nothing.
        switch (kind) {
            case 2: {
                // Same file ApplicationsList$AppProfilesList writes: dataDir/per-app_profiles/<package>.
                File file = new File(fragment.requireContext().getApplicationInfo().dataDir
                        + "/per-app_profiles/" + packageName);
                try {
                    // which indexes profiles, so the list must match the dialog's rows.
                    // writeStringToFile replaces any earlier choice and creates missing parent
                    // folders.
                    FileUtils.writeStringToFile(file, profiles.get(which), "UTF-8");
                } catch (IOException ignored) {
                }
                App.pluginManager.c(new LabelHolder(packageName));
                dialog.dismiss();
                break;
            }
        }
    }
}
