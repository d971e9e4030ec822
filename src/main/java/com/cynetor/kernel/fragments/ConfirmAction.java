/*
 * Callable whose result depends on kind: kind 20 gives a Boolean telling whether the blocker file
 * exists, any other kind gives null, so callers must cast.
 */
package com.cynetor.kernel.fragments;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * A background check of the fragments; kind tells which. Kind 20 (WakelocksFragment) answers
 * whether the kernel has boeffla's wakelock blocker.
 */
public class ConfirmAction implements Callable<Object> {
    /**
     * Also read by ClickHandler kind 3 to show the file's contents.
     */
    public static final String WAKELOCK_BLOCKER = "/sys/class/misc/boeffla_wakelock_blocker/wakelock_blocker";

    private final int kind;

    public ConfirmAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 20:
                return new File(WAKELOCK_BLOCKER).exists();
            default:
                return null;
        }
    }
}
