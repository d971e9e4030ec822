/*
 * Holds one FileObject in a public mutable field.
 */
package com.cynetor.kernel.model;

import com.cynetor.kernel.utils.FileObject;

public class FileHolder {

    public FileHolder(FileObject file) {
        this.file = file;
    }

    public FileObject file;
}
