// Stand-in for libsu's Shell under its shrunk name com.topjohnwu.superuser.e (not served by any registry here): b(...) builds the same job as com.topjohnwu.superuser.Shell.b(...), run through the build's root shell stand-in c.a.a.Shell.
package com.topjohnwu.superuser;

public abstract class e {

    /** A job of the given commands (libsu's Shell.cmd). */
    public static Shell.Job b(String... commands) {
        return Shell.b(commands);
    }
}
