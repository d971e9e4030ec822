// Stand-in for libsu's Shell (com.topjohnwu.superuser.Shell, not served by any registry here), under its shrunk name
// b8.d_2, written from its callers: a(String...) makes a job of the commands (libsu's Shell.cmd); the job runs them
// through the build's root shell stand-in c.a.a.Shell.
package b8;

import c8.e_2;

public abstract class d_2 {

    /** A job holding the commands, to be run with S(callback). */
    public static e_2 a(String... commands) {
        e_2 job = new e_2();
        job.X(commands);
        return job;
    }
}
