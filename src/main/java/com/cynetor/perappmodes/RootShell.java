/*
 * Wraps ShellUtils and FileUtils, so callers write values by running an echo redirect as a shell
 * command.
 */
package com.cynetor.perappmodes;

import com.cynetor.kernel.utils.FileUtils;
import com.cynetor.kernel.utils.ShellUtils;

/**
 * Static shell helpers for the per-app modes service: commands go through the app's root shell,
 * files are read directly.
 */
public class RootShell {

    public static void runCommands(String[] commands) {
        ShellUtils.runCommands(commands);
    }

    /**
     * The file's trimmed contents, or an empty string when it cannot be read.
     */
    public static String readFile(String path) {
        return FileUtils.readFileOrDefault(path);
    }

    public static void writeValue(String path, String value) {
        // Both value and path are quoted, and the single redirect replaces the file's contents.
        runCommands(new String[]{"echo " + shellQuote(value) + " > " + shellQuote(path)});
    }

    private static String shellQuote(String s) {
        // Each single quote closes the quoting, adds an escaped quote and reopens it: it's becomes
        // 'it'\''s'.
        return "'" + s.replace("'", "'\\''") + "'";
    }
}
