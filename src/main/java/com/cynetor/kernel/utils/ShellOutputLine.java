/*
 * Holds one trimmed line of shell output, as passed to App.pluginManager.c.
 */
package com.cynetor.kernel.utils;

public class ShellOutputLine {
    private String text;

    public ShellOutputLine(String line) {
        this.text = line;
    }

    public String getText() {
        return text;
    }
}
