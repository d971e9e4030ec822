/*
 * Job-queue job that reads the version file for App.device, trims it and passes it as a TextHolder
 * to App.pluginManager.c. Failures are retried with exponential backoff. After ten retries the
 * error message is passed the same way and the job is cancelled.
 */
package com.cynetor.kernel.utils;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.model.TextHolder;

public class KernelUpdateTask extends Job {
    public KernelUpdateTask() {
        // Priority 1, and the queue holds the job until a network is available.
        super(new Params(1).requireNetwork());
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        String webVersion = DownloadHelper.downloadText(App.device.getVersionFilePath()).trim();
        App.pluginManager.c(new TextHolder(webVersion));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable exception, int retryCount, int maxRetryDelay) {
        String error = exception.getLocalizedMessage();
        if (retryCount >= 10) {
            App.pluginManager.c(new TextHolder(error));
            return RetryConstraint.CANCEL;
        }
        return RetryConstraint.createExponentialBackoff(retryCount, 10);
    }
}
