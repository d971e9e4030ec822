// Stand-in for libsuperuser's Shell.SU.run under the renamed package the monitor imports (not served by any registry here): runs through c.a.a.Shell (unprivileged /bin/sh, recorded in its history).
package root.shell.exec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import c.a.a.Shell;

public final class RootShell {
    private RootShell() {
    }

    /** The output lines, or null if the shell could not be started. */
    public static List<String> run(String command) {
        return Shell.run(command);
    }

    public static List<String> run(String[] commands) {
        return Shell.run(commands);
    }

    public static List<String> run(List commands) {
        List<String> list = new ArrayList<>();
        for (Object c : commands) {
            list.add(String.valueOf(c));
        }
        return Shell.run(list);
    }
}
