package l3;

import f3.TaskAction;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The shared background executor.
 */
public class CoroutineScopes {

    public static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "background");
        t.setDaemon(true);
        return t;
    });

    /** Runs the block on the shared executor. */
    public static void launch(TaskAction action, Runnable block) {
        executor.execute(block);
    }

    /** Runs the block on the shared executor; the future cancels it. */
    public static Future<?> submit(Runnable block) {
        return executor.submit(block);
    }
}
