/*
 * Collects initializer classes; build() then makes a session with the timeout and runs a fresh
 * instance of each class on it, in list order. The first initializer that returns false or can't
 * be made closes the session and stops the loop. The session is returned either way, so callers
 * learn of the failure only through isAlive.
 */
package shellbuilder;

import shellimpl.ShellExecutor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds a root shell session (ShellExecutor). Each initializer named here is made and run on the
 * new session; one that fails closes it. A timeout above 0 (seconds) bounds each job's wait.
 */
public class ShellBuilder {

    /** Runs once on each new session; false closes it. */
    public static class Initializer {
        public boolean onInit(ShellExecutor shell) {
            return true;
        }
    }

    public long timeout;
    /** The session's flags as the callers set them (8 on each); the build's root shell takes none. */
    public int flags;
    private final List<Class<? extends Initializer>> initializers = new ArrayList<>();

    @SafeVarargs
    public final void setInitializers(Class<? extends Initializer>... classes) {
        // Replaces the whole list; duplicate classes are kept, and each one runs.
        initializers.clear();
        initializers.addAll(Arrays.asList(classes));
    }

    public final void addInitializer(Class<? extends Initializer> initializer) {
        initializers.add(initializer);
    }

    private static void closeQuietly(ShellExecutor shell) {
        try {
            shell.close();
        } catch (IOException ignored) {
        }
    }

    public ShellExecutor build() {
        ShellExecutor shell = new ShellExecutor(timeout);
        for (Class<? extends Initializer> c : initializers) {
            try {
                // Each class needs an accessible no-argument constructor, or the reflective call
                // throws and the session is closed.
                if (!c.getDeclaredConstructor().newInstance().onInit(shell)) {
                    closeQuietly(shell);
                    break;
                }
            } catch (ReflectiveOperationException e) {
                closeQuietly(shell);
                break;
            }
        }
        return shell;
    }
}
