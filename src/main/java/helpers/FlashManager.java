package helpers;

import android.content.Context;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

/**
 * The flash jobs queued with WorkManager.
 */
public class FlashManager {

    /**
     * Whether unique work of that name is enqueued, blocked or running. A query that fails counts
     * as none.
     */
    public static boolean isWorkPending(Context context, String name) {
        try {
            for (WorkInfo info : WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get()) {
                if (!info.getState().isFinished()) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
