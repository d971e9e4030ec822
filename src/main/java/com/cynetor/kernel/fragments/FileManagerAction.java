package com.cynetor.kernel.fragments;

/**
 * The stored arguments must be a FileManager then a g.b.a.a_2, in that order, or the casts fail.
 */
public class FileManagerAction extends g.b.b.a.a_2 {
    public FileManagerAction(Object[] args) {
        super(args);
    }

    // Runs the wrapped FileManager call with the arguments held in the closure state.
    @Override
    public Object a(Object[] args) {
        FileManager.normalizePath((FileManager) this.a[0], (g.b.a.a_2) this.a[1]);
        return null;
    }
}
