/*
 * The single enum constant makes one shared loader. Each call runs one shell command, adds to a
 * list the caller owns and then calls the listener once, so several loads into one list add in the
 * order their results arrive.
 */
package com.cynetor.kernel.utils;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Reads tunables through the root shell: the files of a folder, or one file's value. Each answer
 * is added to the caller's list and the listener is told on the main thread.
 */
public enum TunableLoader {
    INSTANCE;

    /**
     * Adds the path of every file in the folder to paths.
     */
    public void loadPaths(final String folder, final ArrayList<String> paths, final TunableListener listener) {
        // The trailing slash lets each listed name be appended directly: "/sys/module/x" and
        // "enabled" give "/sys/module/x/enabled".
        final String dir = folder.endsWith("/") ? folder : folder + "/";
        ShellUtils.runCommandsWithOptions(new ShellCallback() {
            @Override
            public void onResult(ArrayList<String> output) {
                // Every line ls prints is taken as one name.
                for (String name : output) {
                    paths.add(dir + name);
                }
                listener.onTunablesLoaded();
            }
        }, true, "ls " + shellQuote(dir));
    }

    /**
     * Adds the file's value to values.
     */
    public void loadValue(final String path, final ArrayList<String> values, final TunableListener listener) {
        ShellUtils.runCommandsWithOptions(new ShellCallback() {
            @Override
            public void onResult(ArrayList<String> output) {
                // A value spanning several lines stays one list entry, its lines joined by
                // newlines.
                values.add(TextUtils.join("\n", output));
                listener.onTunablesLoaded();
            }
        }, true, "cat " + shellQuote(path));
    }

    private static String shellQuote(String s) {
        // Wraps the text in single quotes and turns each inner quote into '\'' (close, escaped
        // quote, reopen), so it's becomes 'it'\''s'.
        return "'" + s.replace("'", "'\\''") + "'";
    }
}
