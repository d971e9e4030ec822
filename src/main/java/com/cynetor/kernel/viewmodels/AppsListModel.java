/*
 * View model that, as soon as it is constructed, hands a new AppsListLoader built around itself to
 * b.a with an empty Void array, and exposes its result field through getResult.
 */
package com.cynetor.kernel.viewmodels;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.z;

public class AppsListModel extends AndroidViewModel {

    z result = new z();

    @SuppressLint("StaticFieldLeak")
    public AppsListModel(Application application) {
        super(application);
        AppsListLoader task = new AppsListLoader(this);
        android.arch.lifecycle.b.a(task, new Void[0]);
    }

    public final z getResult() {
        return result;
    }

}
