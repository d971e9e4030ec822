package com.cynetor.kernel.utils;

import android.app.NotificationManager;
import android.os.Environment;
import android.support.v4.app.bz;
import android.widget.Toast;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

final class DownloadCallback extends com.d.a.a.g_2 {
    final bz builder;
    final NotificationManager notificationManager;
    final boolean autoFlash;
    final String kernelVersion;
    final boolean magicFlashable;
    final boolean magicEnabled;
    protected final TimeEstimator speedTracker = new TimeEstimator();
    protected int totalBytes = 0;
    protected float progressPercent = 0;
    protected int lastPercent = 0;
    DownloadCallback(bz builder,NotificationManager notificationManager,
                     boolean autoFlash, String kernelVersion, boolean magicFlashable, boolean magicEnabled) {
        super();
        this.builder = builder;
        this.notificationManager = notificationManager;
        this.autoFlash = autoFlash;
        this.kernelVersion = kernelVersion;
        this.magicFlashable = magicFlashable;
        this.magicEnabled = magicEnabled;
    }

    @Override
    public void a() {
        super.a();
        Toast.makeText(App.context, R.string.download_start, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void b() {
        super.b();
        Toast.makeText(App.context, R.string.download_finish, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(int statusCode, a.a.a.a.e_2[] headers, byte[] responseBody) {
        builder.b(3);
        builder.u.clear();
        builder.a(0, 0, false);
        builder.a(false);

        // The received size has to match the size reported while downloading
        if (totalBytes != responseBody.length) {
            builder.d(App.getResString(R.string.md5_error));
            builder.a(App.getResString(R.string.md5_error));
            builder.b(App.getResString(R.string.md5_error_msg));
            builder.a(android.R.drawable.stat_sys_download_done);
            notificationManager.notify(255, builder.a());
        } else {
            File kernelFile;
            if (!autoFlash) {
                String location = App.prefs.getString("download_zip",
                        Environment.getExternalStorageDirectory().getPath());
                kernelFile = new File(location + "/fk-r" + kernelVersion + ".zip");
            } else {
                kernelFile = new File(App.backupPath + "kernel-r" + kernelVersion);
            }
            try {
                g.a.a.a.c_2.a(kernelFile, responseBody);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                boolean rebootEnabled = App.prefs.getBoolean("auto_reboot", true);
                builder.a(App.getResString(R.string.download_complete));
                builder.a(android.R.drawable.stat_sys_download_done);
                if (autoFlash) {
                    String text;
                    if (rebootEnabled) {
                        text = App.getResString(R.string.auto_flash_success_auto_reboot);
                    } else {
                        text = App.getResString(R.string.auto_flash_success);
                    }
                    builder.b(text);
                    builder.d(text);
                }
                notificationManager.notify(255, builder.a());
                if (autoFlash) {
                    DownloadHelper.unlockAchievements();
                    if (rebootEnabled) {
                        String[] commands = new String[]{
                                String.format(Locale.US, "chmod 0666 %s", App.device.getRootDir()),
                                AnyKernelInstaller.ddCommand(kernelFile.getAbsolutePath(), App.device.getRootDir())
                        };
                        ShellUtils.runCommandsWithListener(new RebootCallback(DownloadCallback.this), commands);
                    } else {
                        ShellUtils.runCommands(AnyKernelInstaller.ddCommand(kernelFile.getAbsolutePath(),
                                App.device.getRootDir()));
                    }
                } else if (magicFlashable && magicEnabled) {
                    builder.a(R.drawable.ic_check);
                    builder.a(App.getResString(R.string.auto_flashing));
                    builder.b(App.getResString(R.string.magical_enhancements_incoming));
                    builder.d(App.getResString(R.string.magical_enhancements_incoming));
                    notificationManager.notify(255, builder.a());
                    DownloadHelper.unlockAchievements();
                    AnyKernelInstaller.flashZip(kernelFile.getAbsolutePath(), rebootEnabled);
                }
            }
        }
    }

    @Override
    public void a(int statusCode, a.a.a.a.e_2[] headers, byte[] responseBody, Throwable error) {
    }

    @Override
    public void a(long bytesWritten, long totalSize) {
        super.a(bytesWritten, totalSize);
        if (totalBytes == 0) {
            totalBytes = (int) totalSize;
        }
        progressPercent = (float) bytesWritten / totalSize;
        progressPercent = progressPercent * 100;
        if ((int) progressPercent > lastPercent) {
            long remaining = speedTracker.update(progressPercent);
            builder.a(100, (int) progressPercent, false);
            builder.b(((int) progressPercent) + "% - " + "Downloaded: "
                    + bytesWritten / 1024 + "kB/" + totalSize / 1024 + "kB");
            builder.c(remaining < 0 ?
                    App.getResString(R.string.calculating) :
                    speedTracker.formatRemaining(remaining));
            notificationManager.notify(255, builder.a());
        }
        lastPercent = (int) progressPercent;
    }
}
