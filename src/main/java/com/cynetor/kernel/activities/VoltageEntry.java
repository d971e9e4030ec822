/*
 * Holds one voltage row's label and value strings, both mutable, together with the
 * VoltagesActivity the row belongs to.
 */
package com.cynetor.kernel.activities;

class VoltageEntry {

    String label;
    String value;

    final VoltagesActivity activity;

    VoltageEntry(VoltagesActivity activity, String label, String value) {
        this.activity = activity;
        this.label = label;
        this.value = value;
    }
}
