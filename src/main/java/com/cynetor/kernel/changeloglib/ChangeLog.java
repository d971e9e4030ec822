/*
 * Collects ChangelogItem rows in insertion order. getRows hands out the list itself, not a copy,
 * so callers share the same rows.
 */
package com.cynetor.kernel.changeloglib;

import java.util.ArrayList;

/**
 * The rows of a changelog, newest version first, each header followed by its lines.
 */
public class ChangeLog {

    private final ArrayList<ChangelogItem> rows = new ArrayList<>();

    public ArrayList<ChangelogItem> getRows() {
        return rows;
    }

    public void addRow(ChangelogItem row) {
        rows.add(row);
    }
}
