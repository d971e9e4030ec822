/*
 * Holds a closed flag and a timeout that ShellCommand reads when it runs a job. Closing only sets
 * the flag, and isAlive checks the flag before calling c.a.a.p.a().
 */
package shellimpl;

import java.io.Closeable;
import java.io.IOException;

/**
 * A root shell session of the newer version. Its jobs run through the build's root shell (c.a.a).
 */
public class ShellExecutor implements Closeable {

    /**
     * Volatile, so a close on one thread is seen by jobs running on ShellCommand's executor
     * threads.
     */
    private volatile boolean closed;
    final long timeout;

    public ShellExecutor() {
        this(0);
    }

    /** Each job's wait is bounded by the timeout in seconds when it is above 0. */
    public ShellExecutor(long timeout) {
        this.timeout = timeout;
    }

    /** False once closed, or when the root shell can't be started. */
    public boolean isAlive() {
        return !closed && c.a.a.p.a();
    }

    public boolean isRoot() {
        return c.a.a.p.a();
    }

    public ShellCommand newJob() {
        return new ShellCommand(this);
    }

    /** Declared to throw IOException as Closeable does, which the callers catch; it never throws. */
    @Override
    public void close() throws IOException {
        closed = true;
    }
}
