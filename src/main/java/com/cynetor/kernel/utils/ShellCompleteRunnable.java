/*
 * Runs on the main handler after a command completes. It calls listener.onResult with the
 * collected lines when output was requested, otherwise listener.onFinished.
 */
package com.cynetor.kernel.utils;

class ShellCompleteRunnable implements Runnable {
    final ShellOutputListener callback;
    ShellCompleteRunnable(ShellOutputListener callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.command.withOutput) {
            callback.command.listener.onResult(callback.command.output);
        } else {
            callback.command.listener.onFinished();
        }
    }
}
