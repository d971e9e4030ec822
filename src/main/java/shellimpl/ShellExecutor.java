package shellimpl;

import java.io.Closeable;

/**
 * A root shell session of the newer version. Its jobs run through the build's root shell (c.a.a).
 */
public class ShellExecutor implements Closeable {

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

    @Override
    public void close() {
        closed = true;
    }
}
