/*
 * View model holding a list of tunables and a result holder; each time a list is set, a new
 * FileTunablesLoader built around this model goes to b.a. The static helper addIfAnyAvailable
 * appends a whole group of entries to the model's list, so setTunables must have assigned a
 * non-null list before it runs.
 */
package com.cynetor.kernel.viewmodels;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.z;
import android.text.TextUtils;

import java.util.LinkedList;

public class FileTunablesModel extends AndroidViewModel {

    LinkedList tunables;
    z result = new z();

    @SuppressLint("StaticFieldLeak")
    FileTunablesModel(Application application, LinkedList tunables) {
        super(application);
        setTunables(tunables);
    }

    @SuppressLint("StaticFieldLeak")
    public final void setTunables(LinkedList tunables) {
        this.tunables = tunables;
        FileTunablesLoader task = new FileTunablesLoader(this);
        android.arch.lifecycle.b.a(task, new Void[0]);
    }

    public final z getResult() {
        return result;
    }

    // Appends the entries only if at least one entry's path passes the check or is "dmesg".
    static void addIfAnyAvailable(FileTunablesModel model, LinkedList list) {
        int count = 0;
        for (int index = 0; index < list.size(); index++) {
            // Each entry is a String array whose second element holds the path.
            String path = ((String[]) list.get(index))[1];
            // && binds tighter than ||, so the "dmesg" test stands apart from the emptiness and
            // b.m checks.
            if (!TextUtils.isEmpty(path) && android.arch.lifecycle.b.m(path) || path.equals("dmesg")) {
                count++;
            }
        }
        // All or nothing: with three entries where only the second path is "dmesg", count is 1 and
        // all three entries, failing ones included, are appended.
        if (count > 0) {
            model.tunables.addAll(list);
        }
    }

}
