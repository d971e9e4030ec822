/*
 * Subclasses supply the one action to take once flashing ends.
 */
package com.cynetor.kernel.internal;

/** Told when a flash through utils.Flasher has finished. */
public abstract class FlashCallback {

    public abstract void onFinished();
}
