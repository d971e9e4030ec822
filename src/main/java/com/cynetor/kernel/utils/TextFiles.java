/*
 * Reads a whole file as UTF-8 through commons-io; here FileUtils means the commons-io class,
 * because the single-type import hides the same-package FileUtils. Failure gives null, not "".
 */
package com.cynetor.kernel.utils;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class TextFiles {

    private TextFiles() {
    }

    /** The file's text, or null when it cannot be read. */
    public static String read(String path) {
        try {
            return FileUtils.readFileToString(new File(path), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
