package jobs;

import java.util.concurrent.Future;

/**
 * A background job that can be asked whether it has finished and be cancelled.
 */
public class CoroutineJob {
    private final Future<?> future;

    public CoroutineJob(Future<?> future) {
        this.future = future;
    }

    public boolean isDone() {
        return future.isDone();
    }

    /** Cancels the job, interrupting it if it is running. */
    public void cancel() {
        future.cancel(true);
    }
}
