// Stand-in for libsuperuser's Shell.SU (not served by any registry here): a() = available(), run(...) = run as the "root" shell, which here is an unprivileged /bin/sh (see c.a.a.Shell).
package c.a.a;

import java.util.List;

public final class p {
    private p() {
    }

    /** True when the shell can be started on this machine. */
    public static boolean a() {
        // libsuperuser's SU.available() runs su and checks for root, but here Shell.canRun alone
        // decides.
        return Shell.canRun();
    }

    public static boolean available() {
        return a();
    }

    /** The command's output lines, or null if the shell could not be started. */
    public static List<String> run(String... commands) {
        return Shell.run(commands);
    }

    public static List<String> run(List<String> commands) {
        return Shell.run(commands);
    }
}
