/*
 * Immutable event holding one line, fixed at construction and read back through getLine.
 */
package com.cynetor.kernel.events;

/**
 * One line of streamed output, posted for the stdout dialog to append.
 */
public class NewLineEvent {
    private final String line;

    public NewLineEvent(String line) {
        this.line = line;
    }

    public String getLine() {
        return line;
    }
}
