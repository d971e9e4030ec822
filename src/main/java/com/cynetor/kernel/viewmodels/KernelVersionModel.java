/*
 * View model that, unlike the list models, does not load on construction; a caller must invoke
 * loadVersion, which passes a new KernelVersionLoader to b.b rather than b.a.
 */
package com.cynetor.kernel.viewmodels;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.z;

public class KernelVersionModel extends AndroidViewModel {

    /**
     * One object shared by every instance, since it is static.
     */
    static final Object lock = new Object();
    z result = new z();

    @SuppressLint("StaticFieldLeak")
    public KernelVersionModel(Application application) {
        super(application);
    }

    @SuppressLint("StaticFieldLeak")
    public final void loadVersion() {
        KernelVersionLoader task = new KernelVersionLoader(this);
        android.arch.lifecycle.b.b(task, new Void[0]);
    }

    public final z getResult() {
        return result;
    }
}
