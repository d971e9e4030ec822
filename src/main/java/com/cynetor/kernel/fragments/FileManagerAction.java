package com.cynetor.kernel.fragments;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The stored arguments must be a FileManager then a JoinPoint, in that order, or the casts fail.
 */
public class FileManagerAction extends AroundClosure {
    public FileManagerAction(Object[] args) {
        super(args);
    }

    // Runs the wrapped FileManager call with the arguments held in the closure state.
    @Override
    public Object run(Object[] args) {
        FileManager.normalizePath((FileManager) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
