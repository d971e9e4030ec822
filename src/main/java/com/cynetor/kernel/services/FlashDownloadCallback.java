/*
 * Receives the end of a kernel zip download started by FlashFK and hands it on. On success it
 * starts Md5VerifyTask, and that task, FlashTask and VerifiedFlashTask all reach back through this
 * object's fields for the service, notification builder and manager, the target file and the
 * expected checksum.
 */
package com.cynetor.kernel.services;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.internal.TaskRunner;

import java.io.File;

public class FlashDownloadCallback implements DownloadListener {

    final FlashFK service;
    final NotificationCompat.Builder builder;
    final NotificationManagerCompat manager;
    final File file;
    final String md5;

    FlashDownloadCallback(FlashFK service, String md5, File file, NotificationCompat.Builder builder,
                          NotificationManagerCompat manager) {
        this.service = service;
        this.md5 = md5;
        this.file = file;
        this.builder = builder;
        this.manager = manager;
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public void onDownloadComplete() {
        // The checksum check and the flashing chain after it run through TaskRunner, and the
        // verify task reads md5 and file from this callback.
        TaskRunner.execute(new Md5VerifyTask(this), new Void[0]);
    }

    @Override
    public void onError(ANError anError) {
        Toast.makeText(App.context,
                R.string.kernel_download_error, Toast.LENGTH_SHORT).show();
        CancelDownloadService.startWork(App.context, new Intent());
        // Passing true also removes the download's foreground notification as the service leaves
        // the foreground.
        service.stopForeground(true);
    }
}
