/*
 * An AspectJ around closure that carries a BackupRestore fragment and a join point in its state
 * array. When run, it loads backups for that fragment.
 */
package com.cynetor.kernel.fragments;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackupRestoreTask extends AroundClosure {
    public BackupRestoreTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state array must hold the fragment at index 0 and the join point at index 1. The
        // arguments passed to run are ignored, and the closure always returns null.
        BackupRestore.loadBackups(((BackupRestore) this.state[0]), ((JoinPoint) this.state[1]));
        return null;
    }
}
