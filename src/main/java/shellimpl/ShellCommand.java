/*
 * Gathers command strings for one ShellExecutor and runs them as one batch through
 * c.a.a.Shell.exec, either on the caller's thread or on a shared daemon thread. With a positive
 * timeout the batch runs on a cached daemon pool, and the wait is cut off after that many seconds;
 * with 0 it runs inline. The exit code and output become a ShellResult, and the output is also
 * appended to the list given to to(), if any.
 */
package shellimpl;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * A job of commands for a ShellExecutor: add commands, optionally name a list for the output, then
 * exec() to run and wait, or submit(callback) to run in the background.
 */
public class ShellCommand {

    /**
     * One thread serves every submitted job, so background jobs from all sessions run one after
     * another in submit order.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "shell-job");
        t.setDaemon(true);
        return t;
    });

    /**
     * Kept apart from EXECUTOR: a submitted job's exec waits on this future from EXECUTOR's only
     * thread, so running the batch on that thread would stall until the timeout every time.
     */
    private static final ExecutorService TIMED = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "shell-timed");
        t.setDaemon(true);
        return t;
    });

    /** Called on the main thread with the job's result. */
    public interface Callback {
        void onResult(ShellResult result);
    }

    final ShellExecutor shell;
    final List<String> commands = new ArrayList<>();
    List<String> out;

    public ShellCommand(ShellExecutor shell) {
        this.shell = shell;
    }

    public ShellCommand add(String... commands) {
        this.commands.addAll(Arrays.asList(commands));
        return this;
    }

    /** The output lines are appended to the given list as well. */
    public ShellCommand to(List<String> out) {
        this.out = out;
        return this;
    }

    /** Runs the commands and waits; a closed or dead shell runs nothing and fails. */
    public ShellResult exec() {
        if (!shell.isAlive()) {
            return new ShellResult(c.a.a.Shell.SHELL_EXEC_FAILED, new ArrayList<>());
        }
        // The lambda runs on another thread, so it gets a copy that later add() calls can't
        // change.
        final List<String> batch = new ArrayList<>(commands);
        c.a.a.Shell.Result r;
        if (shell.timeout > 0) {
            Future<c.a.a.Shell.Result> run = TIMED.submit(() -> c.a.a.Shell.exec(batch));
            try {
                r = run.get(shell.timeout, TimeUnit.SECONDS);
            } catch (Exception e) {
                // Any failed wait (timeout, interrupt, or an exception from the batch) gives
                // WATCHDOG_EXIT with no output; cancel(true) interrupts the pool thread.
                run.cancel(true);
                return new ShellResult(c.a.a.Shell.WATCHDOG_EXIT, new ArrayList<>());
            }
        } else {
            r = c.a.a.Shell.exec(batch);
        }
        if (out != null) {
            out.addAll(r.output);
        }
        return new ShellResult(r.exitCode, r.output);
    }

    /** Runs the commands in the background; the callback, if any, gets the result on the main thread. */
    public void submit(final Callback callback) {
        EXECUTOR.execute(() -> {
            final ShellResult result = exec();
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
            }
        });
    }
}
