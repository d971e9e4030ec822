/*
 * Network and sharing helpers for kernel updates. downloadText fetches a small text file
 * synchronously. startDownload posts the progress notification and hands the file name to
 * App.cache.get with a DownloadCallback that finishes the job. showChangelog starts a
 * ChangelogLoader thread that waits for a ChangeLogListView to fill before passing it on.
 * collectChangelog and shareText turn such a list into shared plain text.
 */
package com.cynetor.kernel.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.changeloglib.ChangeLogListView;
import com.cynetor.kernel.changeloglib.ChangelogItem;
import com.cynetor.kernel.services.CancelDownloadService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadHelper {
    /**
     * Blocks the calling thread until the response arrives, so it must run off the main thread, as
     * it does in KernelUpdateTask. Network errors surface as IOException.
     */
    public static String downloadText(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = App.okHttpClient.newCall(request);
        Response response = call.execute();
        String body = response.body().string();
        // Any status outside 2xx replaces the body with the text Not found, which callers receive
        // as an ordinary string.
        if (!response.isSuccessful()) {
            body = "Not found";
        }
        return body;
    }

    /**
     * Called after every automatic image write or zip flash in DownloadCallback.
     */
    static void unlockAchievements() {
        GamesAchievements.unlockAchievement("ACHIEVEMENT_ID_1");
        GamesAchievements.unlockAchievement("ACHIEVEMENT_ID_2");
        GamesAchievements.incrementAchievement("ACHIEVEMENT_ID_3");
        GamesAchievements.incrementAchievement("ACHIEVEMENT_ID_4");
        GamesAchievements.incrementAchievement("ACHIEVEMENT_ID_5");
        GamesAchievements.incrementAchievement("ACHIEVEMENT_ID_6");
    }

    public static void startDownload(String name, String path, boolean magicFlashable) {
        // Images (.img) are written directly to the device. Names ending in anykernel2.zip may be
        // flashed as zips; see DownloadCallback.
        boolean autoFlash = org.apache.commons.lang3.StringUtils.endsWith(name, ".img");
        boolean autoFlash2 = org.apache.commons.lang3.StringUtils.endsWith(name, "anykernel2.zip");

        NotificationManager notifyManager = (NotificationManager) App.context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(App.context);
        Intent intent = new Intent(App.context, CancelDownloadService.class);
        // The cancel action starts CancelDownloadService. FLAG_UPDATE_CURRENT reuses one
        // PendingIntent across repeated downloads.
        PendingIntent pendingIntent = PendingIntent.getService(App.context,
                4125, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setTicker(String.format(Locale.US, App.getResString(R.string.downloading),
                "r", path));
        builder.setContentTitle(String.format(Locale.US, App.getResString(R.string.downloading),
                "r", path));
        builder.setSmallIcon(android.R.drawable.stat_sys_download);
        builder.setPriority(1);
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        builder.addAction(R.drawable.action_stop_dark, App.getResString(R.string.cancel), pendingIntent);
        notifyManager.notify(255, builder.build());

        // The argument order maps path to the callback's kernelVersion, the anykernel2 test to
        // magicFlashable, and this method's magicFlashable to magicEnabled.
        App.cache.get(App.context, name, new DownloadCallback(builder,
                notifyManager, autoFlash, path, autoFlash2, magicFlashable));
    }

    /**
     * Requires at least one item in the adapter, since item 0 is read first. Texts are returned in
     * list order, so versions 5, 5, 4 give the first two texts. An item with empty text
     * contributes its version string instead.
     */
    public static List collectChangelog(ChangeLogListView listView) {
        List items = new ArrayList();
        // Only the entries that share the first entry's version are collected
        String prevCode = ((ChangelogItem) listView
                .getAdapter().getItem(0)).getVersion();
        for (int i = 0; i < listView.getAdapter().getCount(); ++i) {
            ChangelogItem item = (ChangelogItem) listView
                    .getAdapter().getItem(i);
            String itemCode = item.getVersion();
            String itemText = item.getText();
            if (itemCode.equals(prevCode)) {
                if (TextUtils.isEmpty(itemText)) {
                    items.add(itemCode);
                    continue;
                }
                items.add(itemText);
                continue;
            }
            break;
        }
        return items;
    }

    /**
     * Starts an ACTION_SEND intent directly, without a chooser, so startActivity throws if no app
     * can handle plain text.
     */
    public static void shareText(final Activity activity, String text) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        activity.startActivity(intent);
    }

    /**
     * path becomes the loader's version and updates becomes its position. The new thread only
     * schedules ChangelogPoller, which does the waiting.
     */
    public static void showChangelog(final Activity activity, final String path, final int updates) {
        final ChangeLogListView listView = new ChangeLogListView(App.context);

        Thread thread = new Thread(new ChangelogLoader(listView, activity, path, updates));
        thread.start();
    }
}
