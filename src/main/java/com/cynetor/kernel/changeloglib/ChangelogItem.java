/*
 * An immutable value object: all four fields are final and set once in the constructor.
 * ChangelogParser gives headers an empty text and gives text rows a null date.
 */
package com.cynetor.kernel.changeloglib;

/**
 * One changelog row: a version header (with its date and no text) or one line of text under a
 * version.
 */
public class ChangelogItem {

    private final boolean header;
    private final String version;
    private final String date;
    private final String text;

    public ChangelogItem(boolean header, String version, String date, String text) {
        this.header = header;
        this.version = version;
        this.date = date;
        this.text = text;
    }

    public boolean isHeader() {
        return header;
    }

    public String getVersion() {
        return version;
    }

    public String getDate() {
        return date;
    }

    public String getText() {
        return text;
    }
}
