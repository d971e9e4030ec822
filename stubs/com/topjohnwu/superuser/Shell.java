// Stand-in for libsu's Shell (com.topjohnwu.superuser, not served by any registry here), under the shrunk member names the app calls: b(...) builds a job of commands, Job.a() runs it and waits, Job.b() runs it in the background, submit(callback) runs it in the background and hands the result to the main thread. Commands run through the build's root shell stand-in c.a.a.Shell (unprivileged /bin/sh here).
package com.topjohnwu.superuser;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class Shell {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "libsu-job");
        t.setDaemon(true);
        return t;
    });

    /** A job of the given commands (libsu's Shell.cmd). */
    public static Job b(String... commands) {
        return new Job(commands);
    }

    public static class Job {
        final List<String> commands;
        List<String> output;

        Job(String... commands) {
            this.commands = new ArrayList<>(Arrays.asList(commands));
        }

        /** Sends the output lines to the given list as well (libsu's to). */
        public Job to(List<String> output) {
            this.output = output;
            return this;
        }

        /** Runs the commands and waits for them (libsu's exec). */
        public Result a() {
            c.a.a.Shell.Result r = c.a.a.Shell.exec(commands);
            // Lines reach the list only after all commands end, whereas libsu adds each line as
            // the shell prints it.
            if (output != null) {
                output.addAll(r.output);
            }
            return new Result(r.output);
        }

        /** Runs the commands in the background (libsu's submit without a callback). */
        public void b() {
            submit(null);
        }

        /** Runs the commands in the background; the callback, if any, gets the result on the main thread. */
        public void submit(final ResultCallback callback) {
            EXECUTOR.execute(() -> {
                final Result result = a();
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
                }
            });
        }
    }

    public interface ResultCallback {
        void onResult(Result out);
    }

    public static class Result {
        private final List<String> out;

        Result(List<String> out) {
            this.out = new ArrayList<>(out);
        }

        /** The output lines (libsu's getOut). */
        public List<String> a() {
            return out;
        }
    }
}
