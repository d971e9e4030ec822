package l3;

import f3.TaskAction;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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
}
