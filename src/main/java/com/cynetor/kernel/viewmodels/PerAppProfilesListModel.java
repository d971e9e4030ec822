/*
 * View model that loads profiles on construction through loadProfiles, which stays public so
 * callers can run a new load later.
 */
package com.cynetor.kernel.viewmodels;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.z;

public class PerAppProfilesListModel extends AndroidViewModel {

    z result = new z();

    public PerAppProfilesListModel(Application application) {
        super(application);
        loadProfiles();
    }


    @SuppressLint("StaticFieldLeak")
    public final void loadProfiles() {
        // A new loader is built on every call; each receives this model.
        PerAppProfilesLoader loader = new PerAppProfilesLoader(this);
        android.arch.lifecycle.b.a(loader, new Void[0]);
    }

    public final z getResult() {
        return result;
    }
}
