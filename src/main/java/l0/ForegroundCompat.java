package l0;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/**
 * Foreground start for Android 14 and later, which asks for a foreground service type.
 */
public class ForegroundCompat {

    public static void startForeground(Service service, Notification notification) {
        service.startForeground(9876, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
    }
}
