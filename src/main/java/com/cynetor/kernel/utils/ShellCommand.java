/*
 * Runs a batch of root shell commands as soon as the object is built. ShellOutputListener collects
 * the output lines into output and reports completion to listener.
 */
package com.cynetor.kernel.utils;

import java.util.ArrayList;

public class ShellCommand {
    ShellCallback listener;
    private String[] commands;
    public ArrayList output;
    boolean withOutput;

    public ShellCommand(
            final ShellCallback listener, boolean withOutput, String... commands) {
        this.commands = commands;
        this.listener = listener;
        this.output = new ArrayList<>();
        this.withOutput = withOutput;

        execute();
    }

    private void execute() {
        try {
            // Any exception is dropped, and then no callback is ever made.
            RootShell.getInstance().shell.a(this.commands, 0, new ShellOutputListener(this));
        } catch (Exception ignored) {
        }
    }
}
