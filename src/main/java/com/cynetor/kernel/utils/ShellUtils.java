/*
 * Entry points for root shell commands, each building a ShellCommand that runs at once.
 * runCommands fires and forgets. runCommandsWithListener calls onFinished. runCommandsWithOptions,
 * with returnOutput set, calls onResult with the output lines instead.
 */
package com.cynetor.kernel.utils;

import com.cynetor.kernel.application.App;

public class ShellUtils {
    public static ShellCommand runCommands(String... commands) {
        return newRunner(null, false, commands);
    }

    public static ShellCommand runCommandsWithListener(
            final ShellCallback listener, String... commands) {
        return newRunner(listener, false, commands);
    }

    public static ShellCommand runCommandsWithOptions(final ShellCallback listener,
                                                      boolean returnOutput, String... commands) {
        return newRunner(listener, returnOutput, commands);
    }

    private static ShellCommand newRunner(final ShellCallback listener, boolean returnOutput, String... commands) {
        return new ShellCommand(listener, returnOutput, commands);
    }

    /**
     * Sends the ACTION_SHUTDOWN broadcast through the shell. RebootRunnable then reboots the
     * device 2000 ms later on the main handler.
     */
    public static void shutdown() {
        runCommands("am broadcast -a android.intent.action.ACTION_SHUTDOWN");
        App.mainHandler.postDelayed(
                new RebootRunnable(),
                2000);
    }
}
