/*
 * Holds the app's one Shell.Interactive, made on the first getInstance call; synchronized keeps
 * two threads from making two.
 */
package com.cynetor.kernel.utils;

import c.a.a.Shell;

public class RootShell {

    private static RootShell instance;

    public Shell.Interactive shell;

    private RootShell() {
        shell = new Shell.Interactive();
    }

    public static synchronized RootShell getInstance() {
        if (instance == null) {
            instance = new RootShell();
        }
        return instance;
    }
}
