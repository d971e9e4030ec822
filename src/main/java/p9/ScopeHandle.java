package p9;

import f3.TaskAction;

import java.util.concurrent.Executor;

/**
 * A scope whose jobs run on one executor.
 */
public class ScopeHandle {

    private final Executor executor;

    public ScopeHandle(Executor executor) {
        this.executor = executor;
    }

    public void launch(TaskAction action, Runnable block) {
        executor.execute(block);
    }
}
