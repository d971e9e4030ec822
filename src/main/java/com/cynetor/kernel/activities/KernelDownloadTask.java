/*
 * Wraps a KernelDownload call in an AspectJ around-advice closure: run unpacks the state array
 * captured at construction and passes it to KernelDownload.startDownloadThread.
 */
package com.cynetor.kernel.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class KernelDownloadTask extends AroundClosure {

    public KernelDownloadTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        args = this.state;
        // The passed args are ignored in favour of the stored state. Slot 1 holds a boxed boolean
        // that Conversions.booleanValue unwraps, so the casts fail if the slots are packed in
        // another order.
        KernelDownload.startDownloadThread((KernelDownload) args[0], Conversions.booleanValue(args[1]), (JoinPoint) args[2]);
        return null;
    }
}
