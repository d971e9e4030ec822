/*
 * View model that, as soon as it is constructed, hands a new BackupsLoader built around itself to
 * b.a with an empty Void array, and exposes its result field through getResult.
 */
package com.cynetor.kernel.viewmodels;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.z;

public class BackupsModel extends AndroidViewModel {

    z result = new z();

    @SuppressLint("StaticFieldLeak")
    public BackupsModel(Application application) {
        super(application);
        BackupsLoader loader = new BackupsLoader(this);
        android.arch.lifecycle.b.a(loader, new Void[0]);
    }

    public final z getResult() {
        return result;
    }
}
