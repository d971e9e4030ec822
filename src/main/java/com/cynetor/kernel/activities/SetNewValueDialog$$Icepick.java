/*
 * Saves and restores SetNewValueDialog's tunable in a Bundle under the "fileTunable" key, with the
 * Object overloads casting and delegating to the typed ones.
 */
package com.cynetor.kernel.activities;

import android.os.Bundle;

import com.cynetor.kernel.utils.FileTunable;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SetNewValueDialog$$Icepick extends Injector.Object {
    private static final Map BUNDLERS = new HashMap();
    private static final Injector.Helper bundler = new Injector.Helper("com.cynetor.kernel.activities.SetNewValueDialog$$Icepick.", BUNDLERS);

    @Override
    public void restore(Object target, Bundle state) {
        restore((SetNewValueDialog) target, state);
    }

    @Override
    public void save(Object target, Bundle state) {
        save((SetNewValueDialog) target, state);
    }

    public void restore(SetNewValueDialog target, Bundle state) {
        // A null bundle means a fresh start, so nothing is restored and the field keeps its
        // current value.
        if (state != null) {
            target.tunable = (FileTunable) bundler.getParcelable(state, "fileTunable");
            super.restore(target, state);
        }
    }

    public void save(SetNewValueDialog target, Bundle state) {
        // The superclass writes its state before the tunable is stored under the same key that
        // restore reads.
        super.save(target, state);
        bundler.putParcelable(state, "fileTunable", target.tunable);
    }
}
