/*
 * Static entry point that makes a fresh ShellExecutor with no timeout and returns a job holding
 * the given commands, not yet run.
 */
package root;

import shellimpl.ShellCommand;
import shellimpl.ShellExecutor;

/**
 * One-off root commands: cmd(...) gives a job on a new session of the root shell.
 */
public final class RootShell {

    private RootShell() {
    }

    public static ShellCommand cmd(String... commands) {
        return new ShellExecutor().newJob().add(commands);
    }
}
