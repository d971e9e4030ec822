package coroutines;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tasks.TaskCode;

/** The shared background executor of the tiles and services. */
public final class CoroutineScopes {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "background-task");
        t.setDaemon(true);
        return t;
    });

    private CoroutineScopes() {
    }

    /** Runs the block on the shared background executor, in a thread named after the job's code. */
    public static void runAsync(final TaskCode code, final Runnable block) {
        EXECUTOR.execute(() -> {
            Thread.currentThread().setName("task-" + code.code);
            block.run();
        });
    }
}
