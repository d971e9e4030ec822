// Stand-in for libsuperuser's Shell (not served by any registry here): runs each command batch in /bin/sh -c as user nobody (setpriv), returns the real output and exit code, and records every command in history().
package c.a.a;

import android.os.Handler;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class Shell {
    /** Exit code reported when a command batch ran longer than the timeout and was killed. */
    public static final int WATCHDOG_EXIT = -1;
    /** Exit code reported when the shell could not be started. */
    public static final int SHELL_EXEC_FAILED = -3;

    private static final List<String> HISTORY = new ArrayList<>();
    private static volatile long timeoutSeconds = 30;

    private Shell() {
    }

    /** Every command run so far, one entry per command line as it was given, oldest first. */
    public static List<String> history() {
        synchronized (HISTORY) {
            return new ArrayList<>(HISTORY);
        }
    }

    public static void clearHistory() {
        synchronized (HISTORY) {
            HISTORY.clear();
        }
    }

    /** The outcome of one command batch. */
    public static final class Result {
        public final int exitCode;
        public final List<String> output;
        public final List<String> errors;

        Result(int exitCode, List<String> output, List<String> errors) {
            this.exitCode = exitCode;
            this.output = Collections.unmodifiableList(output);
            this.errors = Collections.unmodifiableList(errors);
        }
    }

    private static boolean isRoot() {
        try {
            for (String line : Files.readAllLines(Paths.get("/proc/self/status"))) {
                if (line.startsWith("Uid:")) {
                    return line.substring(4).trim().split("\\s+")[0].equals("0");
                }
            }
        } catch (IOException | RuntimeException ignored) {
        }
        return "root".equals(System.getProperty("user.name"));
    }

    private static String setpriv() {
        for (String dir : new String[]{"/usr/bin", "/bin", "/usr/sbin", "/sbin"}) {
            File f = new File(dir, "setpriv");
            if (f.canExecute()) {
                return f.getPath();
            }
        }
        return null;
    }

    /** The argument vector for one command line, or null when it must not run (root without setpriv). */
    private static List<String> argv(String script) {
        if (isRoot()) {
            String sp = setpriv();
            if (sp == null) {
                return null;
            }
            return Arrays.asList(sp, "--reuid=nobody", "--regid=nogroup", "--clear-groups", "--no-new-privs",
                    "--bounding-set=-all", "/bin/sh", "-c", script);
        }
        return Arrays.asList("/bin/sh", "-c", script);
    }

    static boolean canRun() {
        return new File("/bin/sh").canExecute() && (!isRoot() || setpriv() != null);
    }

    /** Runs the commands, one per line, in one shell and waits for it. */
    public static Result exec(List<String> commands) {
        List<String> lines = new ArrayList<>();
        for (String c : commands) {
            if (c != null) {
                lines.add(c);
            }
        }
        synchronized (HISTORY) {
            HISTORY.addAll(lines);
        }
        List<String> argv = argv(String.join("\n", lines));
        if (argv == null) {
            return new Result(SHELL_EXEC_FAILED, new ArrayList<>(), new ArrayList<>());
        }
        ProcessBuilder pb = new ProcessBuilder(argv);
        pb.directory(new File("/"));
        pb.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
        Map<String, String> env = pb.environment();
        env.clear();
        env.put("PATH", "/usr/local/sbin:/usr/local/bin:/usr/sbin:/usr/bin:/sbin:/bin");
        env.put("HOME", "/");
        env.put("LANG", "C");
        final Process process;
        try {
            process = pb.start();
        } catch (IOException e) {
            return new Result(SHELL_EXEC_FAILED, new ArrayList<>(), new ArrayList<>());
        }
        List<String> out = Collections.synchronizedList(new ArrayList<>());
        List<String> err = Collections.synchronizedList(new ArrayList<>());
        Thread outReader = reader(process.getInputStream(), out);
        Thread errReader = reader(process.getErrorStream(), err);
        int exit;
        try {
            if (process.waitFor(timeoutSeconds, TimeUnit.SECONDS)) {
                exit = process.exitValue();
            } else {
                process.destroyForcibly();
                exit = WATCHDOG_EXIT;
            }
            outReader.join(2000);
            errReader.join(2000);
        } catch (InterruptedException e) {
            process.destroyForcibly();
            Thread.currentThread().interrupt();
            exit = WATCHDOG_EXIT;
        }
        synchronized (out) {
            synchronized (err) {
                return new Result(exit, new ArrayList<>(out), new ArrayList<>(err));
            }
        }
    }

    private static Thread reader(final InputStream in, final List<String> sink) {
        Thread t = new Thread(() -> {
            try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = r.readLine()) != null) {
                    sink.add(line);
                }
            } catch (IOException ignored) {
            }
        }, "shell-reader");
        t.setDaemon(true);
        t.start();
        return t;
    }

    /** Output lines of the commands, or null if the shell could not be started. */
    public static List<String> run(List<String> commands) {
        Result r = exec(commands);
        return r.exitCode == SHELL_EXEC_FAILED ? null : new ArrayList<>(r.output);
    }

    public static List<String> run(String... commands) {
        return run(Arrays.asList(commands));
    }

    /**
     * A shell session like libsuperuser's Shell.Interactive: commands queue and run one batch after
     * another on a worker thread. Listeners are called on that worker thread, or through the Handler
     * given to the constructor.
     */
    public static class Interactive {
        private final Handler handler;
        private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "shell-interactive");
            t.setDaemon(true);
            return t;
        });
        private final AtomicInteger pending = new AtomicInteger();
        private volatile boolean closed;

        public Interactive() {
            this(null);
        }

        public Interactive(Handler handler) {
            this.handler = handler;
        }

        public void a(String command, int code, n listener) {
            enqueue(Collections.singletonList(command), code, listener, null);
        }

        public void a(String command, int code, o listener) {
            enqueue(Collections.singletonList(command), code, null, listener);
        }

        public void a(String[] commands, int code, n listener) {
            enqueue(Arrays.asList(commands), code, listener, null);
        }

        public void a(String[] commands, int code, o listener) {
            enqueue(Arrays.asList(commands), code, null, listener);
        }

        public void a(List<String> commands, int code, n listener) {
            enqueue(commands, code, listener, null);
        }

        public void a(List<String> commands, int code, o listener) {
            enqueue(commands, code, null, listener);
        }

        public void addCommand(String command, int code, n listener) {
            a(command, code, listener);
        }

        public void addCommand(String command, int code, o listener) {
            a(command, code, listener);
        }

        public void addCommand(String[] commands, int code, n listener) {
            a(commands, code, listener);
        }

        public void addCommand(String[] commands, int code, o listener) {
            a(commands, code, listener);
        }

        private void enqueue(List<String> commands, final int code, final n lines, final o result) {
            if (closed) {
                throw new IllegalStateException("shell is closed");
            }
            final List<String> copy = new ArrayList<>(commands);
            pending.incrementAndGet();
            // Each queued batch starts a fresh /bin/sh through exec, unlike libsuperuser's
            // Interactive, which keeps one shell process open for the whole session, so a cd, a
            // variable or any other shell state set by one batch is gone in the next.
            worker.execute(() -> {
                final Result r = exec(copy);
                Runnable callback = () -> {
                    try {
                        if (lines != null) {
                            for (String line : r.output) {
                                lines.a(line);
                            }
                            lines.a(code, r.exitCode);
                        }
                        if (result != null) {
                            result.a(code, r.exitCode, new ArrayList<>(r.output));
                        }
                    } finally {
                        pending.decrementAndGet();
                    }
                };
                if (handler != null) {
                    handler.post(callback);
                } else {
                    callback.run();
                }
            });
        }

        /** True when every queued command has run and its listener has returned. */
        public boolean c() {
            return pending.get() == 0;
        }

        /** True while the session is open and a shell can be started here. */
        public boolean isAvailable() {
            return !closed && canRun();
        }

        public boolean supportsPerformanceProfiles() {
            return isAvailable();
        }

        public void close() {
            closed = true;
            worker.shutdown();
        }
    }
}
