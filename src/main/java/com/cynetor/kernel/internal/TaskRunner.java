/*
 * Wraps AsyncTask start-up so that every caller uses the parallel pool instead of the default
 * serial executor.
 */
package com.cynetor.kernel.internal;

import android.os.AsyncTask;

public final class TaskRunner {

    private TaskRunner() {
    }

    /** Runs the task on the shared thread pool, so tasks run side by side instead of one at a time. */
    @SafeVarargs
    public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
