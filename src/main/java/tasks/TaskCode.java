/*
 * Immutable holder for one int code, set at construction.
 */
package tasks;

/** The code that names a background job started through coroutines.CoroutineScopes.runAsync. */
public final class TaskCode {

    public final int code;

    public TaskCode(int code) {
        this.code = code;
    }
}
