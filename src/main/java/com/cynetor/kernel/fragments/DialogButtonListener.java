/*
 * Runs a script through the root shell when a dialog button is pressed, with the kind number fixed
 * at construction picking the action.
 */
package com.cynetor.kernel.fragments;

import android.content.DialogInterface;

import com.cynetor.kernel.utils.ShellUtils;

import models.Script;

/**
 * Button listener of the script dialogs. Kind 7 is RunScriptDialog's execute button: the script
 * runs through the root shell.
 */
class DialogButtonListener implements DialogInterface.OnClickListener {
    private final int kind;
    private final Script script;

    DialogButtonListener(int kind, RunScriptDialog dialogFragment, Script script) {
        this.kind = kind;
        this.script = script;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any kind other than 7 falls through the switch, and the click then does nothing.
        switch (kind) {
            case 7:
                // The path is wrapped in double quotes so that a path with spaces reaches sh as
                // one argument.
                ShellUtils.runCommands("sh \"" + script.path + "\"");
                break;
        }
    }
}
