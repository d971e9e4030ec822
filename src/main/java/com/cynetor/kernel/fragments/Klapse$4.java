/*
 * Writes the green target typed into the text field to /sys/klapse/target_g after each edit,
 * through the fragment's root shell, and hands the trimmed text to a CommandCallback tagged 1.
 */
package com.cynetor.kernel.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.cynetor.kernel.utils.CacheKit;

import shellimpl.ShellCommand;
import shellimpl.ShellExecutor;

class Klapse$4 implements TextWatcher {
    public final Klapse fragment;

    public Klapse$4(Klapse fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int before, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable text) {
        if (CacheKit.checkIntegrity()) {
            // Trimming drops surrounding spaces, so " 200 " is written as 200.
            String targetG = text.toString().trim();
            ShellExecutor shell = fragment.getShell();
            ShellCommand cmd = shell.newJob();
            // Quoted so the typed text can't run as extra root shell commands
            cmd.add("echo '" + targetG.replace("'", "'\\''") + "' > /sys/klapse/target_g");
            cmd.submit(new CommandCallback(1, this, targetG));
        }
    }
}
