// Stand-in for libsu's shell job (not served by any registry here), under its shrunk name c8.e_2, written from its
// callers: X(String...) adds commands (libsu's add), S(callback) runs them in the background as the
// com.topjohnwu.superuser.Shell stand-in's job does (libsu's submit), Z() runs them now (libsu's exec), through the
// build's root shell stand-in c.a.a.Shell, which records them.
package c8;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class e_2 {

    private final List<String> commands = new ArrayList<>();

    public e_2() {
    }

    public final e_2 X(String... commands) {
        this.commands.addAll(Arrays.asList(commands));
        return this;
    }

    /** Runs the commands now and returns their outcome (libsu's exec). */
    public final c.a.a.Shell.Result Z() {
        return c.a.a.Shell.exec(new ArrayList<>(commands));
    }

    /** Runs the commands on a background thread; the callers pass no callback (null). */
    public final void S(Object callback) {
        // The callback is ignored, unlike libsu's submit, which hands the result to it.
        com.topjohnwu.superuser.Shell.b(commands.toArray(new String[0])).b();
    }
}
