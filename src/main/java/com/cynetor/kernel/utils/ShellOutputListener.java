/*
 * Receives a ShellCommand's output lines and its completion. Each line is trimmed and passed as a
 * ShellOutputLine to App.pluginManager.c; non-empty lines are also kept in command.output.
 * Completion posts a ShellCompleteRunnable to the main handler when a listener is set.
 */
package com.cynetor.kernel.utils;

import android.text.TextUtils;

import com.cynetor.kernel.application.App;

class ShellOutputListener implements c.a.a.n {
    final ShellCommand command;
    ShellOutputListener(ShellCommand command) {
        this.command = command;
    }
    @Override
    public void a(int value, int max) {
        if (command.listener != null) {
            App.mainHandler.post(new ShellCompleteRunnable(this));
        }
    }

    @Override
    public void a(String line) {
        App.pluginManager.c(new ShellOutputLine(line.trim()));
        // The untrimmed line is tested, so a line of only spaces is kept as an empty string.
        if (!TextUtils.isEmpty(line)) {
            command.output.add(line.trim());
        }
    }
}
