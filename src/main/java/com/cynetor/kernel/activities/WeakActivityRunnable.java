/*
 * Lowers the running thread to background priority and passes a WeakReference to the MainActivity
 * it was built with to SignatureVerifier.verifyAppSignature.
 */
package com.cynetor.kernel.activities;

import android.os.Process;

import com.cynetor.kernel.utils.SignatureVerifier;

import java.lang.ref.WeakReference;

class WeakActivityRunnable implements Runnable {

    final MainActivity activity;

    WeakActivityRunnable(MainActivity r) {
        activity = r;
    }

    @Override
    public void run() {
        // setThreadPriority with no thread id changes the calling thread, so running this on the
        // main thread would lower the UI thread's priority.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        WeakReference mWeakReference = new WeakReference(activity);

        SignatureVerifier.verifyAppSignature(mWeakReference);
    }
}
