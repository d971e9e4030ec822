/*
 * Shell callback that starts ShellUtils.shutdown once its commands finish. DownloadCallback uses
 * it so the reboot follows the image write.
 */
package com.cynetor.kernel.utils;

class RebootCallback extends ShellCallback {
    final DownloadCallback downloadCallback;
    RebootCallback(DownloadCallback downloadCallback) {
        super();
        this.downloadCallback = downloadCallback;
    }

    @Override
    public void onFinished() {
        ShellUtils.shutdown();
    }
}
