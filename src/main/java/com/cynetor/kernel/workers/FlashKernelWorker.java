/*
 * Downloads a kernel zip described by JSON worker input and, when an expected SHA-1 is given,
 * checks it with a root sha1sum. It then flashes the zip or just keeps it. The constructor parses
 * the input into final fields, doWork downloads into kernelFile, and onStopped reads that field to
 * delete a partial file. Every outcome is reported to FlashNotifService as an integer flag: 0
 * checksum mismatch, 1 saved only, 2 flashed, 3 flash failed, 4 stopped.
 */
package com.cynetor.kernel.workers;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.json.KernelJson;
import com.cynetor.kernel.services.FlashNotifService;

import events.StdoutDialogEvent;

import flasher.ZipFlasher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.commons.lang3.StringUtils;

import root.RootShell;

import storage.FileRemover;

public class FlashKernelWorker extends Worker {

    /**
     * This is null when the "kernel_json" input is absent, and doWork then fails at once.
     */
    public final KernelJson kernelJson;
    public final boolean autoFlash;
    /**
     * Taken from the last segment of the link's path; for example, a path /files/kernel.zip gives
     * kernel.zip.
     */
    public final String kernelFileName;
    public final boolean rebootAfterFlash;

    /**
     * Assigned in doWork before the download starts, so onStopped and the failure paths know which
     * file to delete.
     */
    public File kernelFile;
    public Intent notifIntent;

    public FlashKernelWorker(Context context, WorkerParameters params) {
        super(context, params);
        Gson gson = new Gson();
        Data inputData = params.getInputData();
        Data data = params.getInputData();
        String kernelJsonData = inputData.getString("kernel_json");
        TypeToken<KernelJson> jsonType = TypeToken.get(KernelJson.class);
        kernelJson = (KernelJson) (kernelJsonData == null ? null : gson.fromJson(new StringReader(kernelJsonData), jsonType));
        // Auto-flash defaults to true and reboot to false when the inputs are absent.
        autoFlash = data.getBoolean("auto_flash", true);
        rebootAfterFlash = data.getBoolean("reboot", false);
        if (kernelJson != null) {
            Uri link = Uri.parse(kernelJson.getKernel().getLink());
            kernelFileName = new File(link.getPath()).getName();
        } else {
            kernelFileName = null;
        }
    }

    @Override
    public final ListenableWorker.Result doWork() {
        boolean reboot = rebootAfterFlash;

        if (kernelJson == null) return new ListenableWorker.Result.Failure();

        // Kernels are saved to the download folder the settings name, as other downloads are.
        File kernelDir = new File(App.prefs.getString("download_zip", Environment.getExternalStorageDirectory().getPath()));
        // mkdir creates only the last directory, so a missing parent makes the worker fail here.
        if (!kernelDir.exists() && !kernelDir.mkdir()) {
            return new ListenableWorker.Result.Failure();
        }

        kernelFile = new File(kernelDir, kernelFileName);

        try {
            URL url = new URL(kernelJson.getKernel().getLink());
            URLConnection connection = url.openConnection();
            connection.connect();

            try (FileOutputStream outputStream = new FileOutputStream(kernelFile);
                 InputStream inputStream = connection.getInputStream()) {
                // Copies in 1024-byte chunks and checks isStopped before each write, so a
                // cancelled run returns without finishing the file.
                byte[] buffer = new byte[1024];
                int read;
                while ((read = inputStream.read(buffer)) > 0) {
                    if (isStopped()) return new ListenableWorker.Result.Failure();
                    outputStream.write(buffer, 0, read);
                }
            }

            if (isStopped()) return new ListenableWorker.Result.Failure();

            // A null SHA-1 skips verification. Otherwise the first space-separated token of the
            // sha1sum output must equal it. Worked example of the quoting: a path a'b becomes
            // 'a'\''b'.
            String sha1 = kernelJson.getKernel().getSha1();
            final Context context = getApplicationContext();

            // the path is single-quoted so the shell takes it as one word
            if (sha1 == null || StringUtils.join(RootShell.cmd("sha1sum '" + kernelFile.getAbsolutePath().replace("'", "'\\''") + "'").exec().getOut(), null)
                    .split(" ")[0].equals(kernelJson.getKernel().getSha1())) {
                if (autoFlash) {
                    EventBus.getDefault().post(new StdoutDialogEvent());

                    // The reboot flag is passed through to the flasher. Only a successful flash
                    // sends flag 2, along with that reboot flag.
                    if (ZipFlasher.flash(kernelFile.getAbsolutePath(), reboot)) {
                        notifIntent = new Intent(context, FlashNotifService.class);
                        notifIntent.putExtra("flag", 2);
                        notifIntent.putExtra("auto_reboot", reboot);
                        FlashNotifService.enqueueWork(context, notifIntent);
                    } else {
                        notifIntent = new Intent(context, FlashNotifService.class);
                        notifIntent.putExtra("flag", 3);
                        FlashNotifService.enqueueWork(context, notifIntent);
                        // A failed flash deletes the downloaded zip after flag 3 is sent.
                        if (kernelFile != null) FileRemover.delete(kernelFile);
                        return new ListenableWorker.Result.Failure();
                    }
                } else {
                    // Without auto-flash the zip is kept and flag 1 carries a message with its
                    // path.
                    notifIntent = new Intent(context, FlashNotifService.class);
                    notifIntent.putExtra("flag", 1);
                    notifIntent.putExtra("message", context.getString(R.string.kernel_saved_to, kernelFile.getAbsolutePath()));
                    FlashNotifService.enqueueWork(context, notifIntent);
                }
            } else {
                notifIntent = new Intent(context, FlashNotifService.class);
                notifIntent.putExtra("flag", 0);
                FlashNotifService.enqueueWork(context, notifIntent);
                if (kernelFile != null) FileRemover.delete(kernelFile);
                return new ListenableWorker.Result.Failure();
            }
            return new ListenableWorker.Result.Success();
        } catch (Exception ex) {
            // Download, URL, and shell errors all land here; the file is then deleted below and
            // the worker fails.
            ex.printStackTrace();
        }
        if (kernelFile != null) FileRemover.delete(kernelFile);
        return new ListenableWorker.Result.Failure();
    }

    @Override
    public final void onStopped() {
        // Reports flag 4 and deletes whatever part of the zip was written before the stop.
        Context context = getApplicationContext();
        notifIntent = new Intent(context, FlashNotifService.class);
        notifIntent.putExtra("flag", 4);
        FlashNotifService.enqueueWork(context, notifIntent);
        if (kernelFile != null) FileRemover.delete(kernelFile);
    }
}
