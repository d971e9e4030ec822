/*
 * One lazily created controller owns a single RootCommands, whose run copies the command list into
 * an array and passes it to ShellUtils.runCommands in one call.
 */
package com.cynetor.kernel.core;

import com.cynetor.kernel.utils.ShellUtils;

import java.util.List;

/**
 * The app's hold on the kernel, made once: hands command lists to the root shell.
 */
public class KernelController {

    private static KernelController instance;

    /**
     * Built with the controller, so every getShell call returns this same object.
     */
    private final RootCommands shell = new RootCommands();

    public static synchronized KernelController getInstance() {
        if (instance == null) {
            instance = new KernelController();
        }
        return instance;
    }

    public RootCommands getShell() {
        return shell;
    }

    /** Runs command lists through the root shell, in order. */
    public static class RootCommands {

        public void run(List<String> commands) {
            ShellUtils.runCommands(commands.toArray(new String[0]));
        }
    }
}
