package l3;

import f3.TaskAction;

import p9.ScopeHandle;

/**
 * Runs jobs in the app's background scope.
 */
public class TaskRunner {

    public static final ScopeHandle scope = new ScopeHandle(CoroutineScopes.executor);

    public static void launch(TaskAction action, Runnable block) {
        scope.launch(action, block);
    }
}
