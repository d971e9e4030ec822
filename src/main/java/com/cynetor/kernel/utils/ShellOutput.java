/*
 * An empty list gives "", and a null element appears as the text "null".
 */
package com.cynetor.kernel.utils;

import java.util.List;

/** Shell output as text. */
public final class ShellOutput {

    private ShellOutput() {
    }

    /** The output lines joined by newlines. */
    public static String join(List<String> lines) {
        return String.join("\n", lines);
    }
}
