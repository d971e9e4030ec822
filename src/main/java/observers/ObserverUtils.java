package observers;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.concurrent.Callable;

import jobs.CoroutineJob;
import l3.CoroutineScopes;

/**
 * Runs a task in the background for a lifecycle owner and hands its result to an observer on the
 * main thread, unless the owner was destroyed in between.
 */
public class ObserverUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T> CoroutineJob observe(LifecycleOwner owner, Callable<T> task, Observer<? super T> observer) {
        return new CoroutineJob(CoroutineScopes.submit(() -> {
            final T result;
            try {
                result = task.call();
            } catch (Exception e) {
                return;
            }
            MAIN.post(() -> {
                if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    observer.onChanged(result);
                }
            });
        }));
    }
}
