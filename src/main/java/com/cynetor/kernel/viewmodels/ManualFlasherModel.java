/*
 * View model that starts a ManualFlashTask for the given file path as soon as it is constructed,
 * and again on each later flash call.
 */
package com.cynetor.kernel.viewmodels;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.z;

public class ManualFlasherModel extends AndroidViewModel {

    z result = new z();


    /**
     * Package-private, so only code in this package can construct it directly.
     */
    ManualFlasherModel(Application application, String filePath) {
        super(application);
        flash(filePath);
    }

    @SuppressLint("StaticFieldLeak")
    public final void flash(String filePath) {
        ManualFlashTask task = new ManualFlashTask(this, filePath);
        android.arch.lifecycle.b.a(task, new Void[0]);
    }

    public final z getResult() {
        return result;
    }
}
