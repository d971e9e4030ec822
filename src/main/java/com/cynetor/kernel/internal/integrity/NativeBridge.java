/*
 * Holds shared start-up state for a set of native checks and launches those checks once. The
 * static initializer calls startChecks, which uses an atomic flag so that only the first caller
 * hands a DeferredAction to CoroutineLauncher on the application scope. Other code can read and
 * update the public latch, the two volatile result flags and the error list. drainPendingErrors
 * throws if any entry is queued. The remaining methods are declared native and have no Java body.
 */
package com.cynetor.kernel.internal.integrity;

import android.app.Application;

import com.cynetor.kernel.fragments.DeferredAction;

import coroutines.CoroutineScopes;
import coroutines.LaunchBlock;

import dispatch.TaskDispatcher;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import launcher.CoroutineLauncher;

import scope.TaskScope;

import shell.ShellHelper;

/**
 * Provides access to the native integrity methods
 * and starts the integrity checks.
 */
public final class NativeBridge {

    /**
     * With a count of one, a single countDown releases every waiting thread; nothing in this class
     * counts it down.
     */
    public static final CountDownLatch initLatch    = new CountDownLatch(1);

    // Used to make sure initialization is only ever attempted once.
    public static final AtomicBoolean  initStarted  = new AtomicBoolean(false);

    /**
     * CopyOnWriteArrayList iterates over a snapshot, so entries added by other threads during
     * drainPendingErrors never cause ConcurrentModificationException.
     */
    public static final CopyOnWriteArrayList pendingErrors = new CopyOnWriteArrayList<>();

    /**
     * Volatile, so a write on one thread is seen by readers on other threads without locking.
     */
    public static volatile boolean    checkPassed   = false;
    public static volatile boolean    checkFailed   = false;

    static {
        // Start the checks as soon as the class is loaded.
        startChecks();
    }

    public static void drainPendingErrors() {
        CopyOnWriteArrayList errors = pendingErrors;
        Iterator iterator = errors.iterator();
        // Any queued entry fails here; otherwise the queue is cleared.
        if (iterator.hasNext()) {
            // The iterator holding the first entry goes to ShellHelper.unexpectedItem, and its
            // result is thrown, so the clear below only runs when the snapshot was empty.
            throw ShellHelper.unexpectedItem(iterator);
        }
        errors.clear();
    }

    /**
     * Start initialization if it hasn't started yet.
     * This method is safe to call multiple times - subsequent calls are no-ops.
     * <p>
     * This is called automatically when the class is loaded.
     */
    public static void startChecks() {
        // compareAndSet makes the test and the set one atomic step. Of two threads calling at
        // once, exactly one sees false and launches; every later call, including the one from
        // NativeBridgeInitializer, does nothing.
        if (initStarted.compareAndSet(false, true)) {
            DeferredAction action = new DeferredAction(4);
            TaskScope scope = CoroutineScopes.appScope;
            TaskDispatcher dispatcher = TaskDispatcher.INSTANCE;
            int i = (5 & 0) >> 0;
            // Wraps the DeferredAction in a LaunchBlock and passes it to
            // CoroutineLauncher.launchDefault together with the application scope and
            // TaskDispatcher.
            CoroutineLauncher.launchDefault(scope, dispatcher, null, new LaunchBlock(action, null, 0), 2);
        }
    }

    /**
     * As native methods, these throw UnsatisfiedLinkError if called before a library providing
     * them has been loaded.
     */
    public static native int detectSignals();

    public static native long getOperationToken();

    public static native boolean validateOperationToken(long token);

    public static native boolean nativeIsHealthy(byte[] data, long token);

    public static native boolean verifySignature(byte[] first, byte[] second);

    public static native boolean verifyPackage(String first, String second);

    public static native boolean verifyInstaller(String first, String second);

    public static native boolean verifyCreator();

    public static native boolean verifyAppHierarchy(Application application);

    public static native byte[] getExpectedManifestHash();

    public static native byte[] getExpectedDexHash();

    public static native String[] getSecondaryDexNames();

    public static native String[] getSecondaryDexHashes();

    public static native void enforceIntegrity(Application application, byte[] data);
}
