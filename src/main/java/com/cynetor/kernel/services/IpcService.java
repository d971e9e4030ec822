/*
 * Background job that forwards a Parcelable from an intent to the default EventBus and then
 * refreshes ScreenOnWidget; enqueue submits work under job id 65431.
 */
package com.cynetor.kernel.services;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.Intent;
import android.os.BadParcelableException;

import androidx.core.app.JobIntentService;

import com.cynetor.kernel.utils.WidgetUtils;
import com.cynetor.kernel.widgets.ScreenOnWidget;

public class IpcService extends JobIntentService {
    public static void enqueue(Context context, Intent work) {
        JobIntentService.enqueueWork(context, IpcService.class, 65431, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        if (intent.getExtras() == null) return;

        try {
            // An unreadable parcel is ignored, so the widget update below still runs.
            EventBus.getDefault().post(intent.getParcelableExtra("bus_object"));
        } catch (BadParcelableException ignored) {
        }

        WidgetUtils.update(ScreenOnWidget.class);
    }

}
