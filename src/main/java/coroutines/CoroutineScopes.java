/*
 * Passes background work to the static executor of l3.CoroutineScopes. runAsync hands the block
 * straight to execute, so when and on which thread it runs is up to that executor.
 */
package coroutines;

import tasks.TaskCode;

/** The tiles' and services' name for the shared background executor, l3.CoroutineScopes. */
public final class CoroutineScopes {

    private CoroutineScopes() {
    }

    /** Runs the block on the shared background executor; the code names the job. */
    public static void runAsync(final TaskCode code, final Runnable block) {
        l3.CoroutineScopes.executor.execute(block);
    }
}
