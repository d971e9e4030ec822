/*
 * Draws a battery-level ring for each home-screen widget. It renders a BatteryCircleView into a
 * square bitmap sized from the widget's options and styled by per-widget preferences. The bitmap
 * is saved as a PNG file, and the widget image points at that file's Uri; tapping it opens the
 * configuration activity. Deleting widgets removes their preference keys and image files. Enabling
 * the provider broadcasts a battery info request.
 */
package com.welnelin.systemmonitor.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.welnelin.systemmonitor.BatteryCircleView;
import com.welnelin.systemmonitor.MonitorView;
import com.welnelin.systemmonitor.R;
import com.welnelin.systemmonitor.battery.BatteryInfo;
import com.welnelin.systemmonitor.battery.BatteryService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BatteryWidgetProvider extends AppWidgetProvider {

    /**
     * Set just before each call to updateWidget, which reads bi.level. Callers update only when it
     * is non-null.
     */
    private BatteryInfo bi;

    @Override
    @TargetApi(16)
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        // Without current info, no widget is redrawn.
        bi = BatteryService.getCurrentInfo(context);
        if (bi != null) {
            ComponentName thisWidget = new ComponentName(context, BatteryWidgetProvider.class);
            // The passed ids are replaced by every id of this provider, so all instances are
            // redrawn together.
            appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
            for (int widgetId : appWidgetIds) {
                updateWidget(context, widgetId, appWidgetManager);
            }
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context)
                .edit();
        for (int widgetId : appWidgetIds) {
            // These keys must match the "<id>-name" keys that updateWidget reads.
            editor.remove(widgetId + "-textColor");
            editor.remove(widgetId + "-innerCircleWidth");
            editor.remove(widgetId + "-innerCircleColor");
            editor.remove(widgetId + "-outerCircleWidth");
            editor.remove(widgetId + "-percentageCircleWidth");
            editor.remove(widgetId + "-innerCircleBG");
            // Both names are removed because saveBitmapToUri alternates between them.
            context.getFileStreamPath(widgetId + "bttrywidgetimg.png").delete();
            context.getFileStreamPath(widgetId + "bttrywidgetimg_1.png").delete();
        }
        editor.commit();
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        Intent intent = new Intent("com.welnelin.systemmonitor.battery.ACTION_INFO_REQUEST");
        context.sendBroadcast(intent);
        super.onEnabled(context);
    }

    @Override
    @TargetApi(16)
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
                                          int appWidgetId, Bundle newOptions) {
        // Resizing triggers a redraw of only this widget, at its new size.
        bi = BatteryService.getCurrentInfo(context);
        if (bi != null)
            updateWidget(context, appWidgetId, appWidgetManager);
    }

    @TargetApi(16)
    private void updateWidget(Context context, int appWidgetId, AppWidgetManager appWidgetManager) {
        RemoteViews updateViews = new RemoteViews(context.getPackageName(),
                R.layout.battery_widget_layout);
        // The 200 px fallback is used before API 16, or when the options report zero.
        int bitmapSize = 200;
        int width = bitmapSize;
        int height = bitmapSize;

        if (Build.VERSION.SDK_INT >= 16) {
            Bundle widgetExtra = appWidgetManager.getAppWidgetOptions(appWidgetId);
            // Takes the larger of min and max for each axis. For example, a min width of 110 and a
            // max width of 180 give 180.
            width = Math.max(widgetExtra.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH), widgetExtra.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH));
            height= Math.max(widgetExtra.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT), widgetExtra.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT));
        }

        // The smaller side sets the square so the ring fits both ways. dpToPx converts it to
        // pixels.
        int minDimension = (int) MonitorView.dpToPx(Math.min(width, height), context.getResources());
        // A widget with zero options would produce a zero-size bitmap, so 200 is used instead.
        if (minDimension < 1)
            minDimension = bitmapSize;
        Bitmap bt = Bitmap.createBitmap(minDimension, minDimension,
                Bitmap.Config.ARGB_8888);
        Canvas displayCanvas = new Canvas(bt);
        BatteryCircleView bcv = new BatteryCircleView(context);
        final SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Per-widget style with defaults: opaque white text, a grey inner circle and a transparent
        // inner background.
        bcv.setTextColor(sp.getInt(appWidgetId + "-textColor", 0xffffffff));
        bcv.setInnerCircleWidth(sp.getInt(appWidgetId + "-innerCircleWidth", 10));
        bcv.setInnerCircleColor(sp.getInt(appWidgetId + "-innerCircleColor", 0xff888888));
        bcv.setOuterCircleWidth(sp.getInt(appWidgetId + "-outerCircleWidth", 10));
        bcv.setPercentageCircleWidth(sp.getInt(appWidgetId + "-percentageCircleWidth", 100));
        bcv.setInnerCircleBgColor(sp.getInt(appWidgetId + "-innerCircleBG", 0x00000000));

        bcv.setValue(bi.level);
        bcv.draw(displayCanvas);
        // The widget shows the saved file's Uri, which is null if saving failed.
        Uri imageUri = saveBitmapToUri(bt, appWidgetId + "bttrywidgetimg", context);
        updateViews.setImageViewUri(R.id.batteryWidgetImage, imageUri);

        // link to configuration activity
        Intent cIntent = new Intent(context, ConfigureBatteryWidgetActivity.class);
        cIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Using the widget id as the request code keeps one PendingIntent per widget.
        // FLAG_UPDATE_CURRENT therefore does not overwrite another widget's EXTRA_APPWIDGET_ID.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId,
                cIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        updateViews.setOnClickPendingIntent(R.id.batteryWidgetImage, pendingIntent);

        appWidgetManager.updateAppWidget(appWidgetId, updateViews);
    }


    @SuppressLint("WorldReadableFiles")
    protected Uri saveBitmapToUri(Bitmap bt, String fileName, Context context) {
        Uri result = null;
        try {
            File imageFile = context.getFileStreamPath(fileName + ".png");
            File altFile = context.getFileStreamPath(fileName +  "_1.png");
            // Alternates between the two file names on each save.
            if (imageFile.exists()) {
                imageFile.delete();
            } else {
                altFile.delete();
                altFile = imageFile;
            }

            // World-readable, so the home screen, a separate process, can open the file through
            // the file Uri.
            FileOutputStream fos = context.openFileOutput(altFile.getName(), Context.MODE_WORLD_READABLE);
            bt.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            // Returns a file Uri. It stays null if an IOException occurred.
            result = Uri.fromFile(altFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

}
