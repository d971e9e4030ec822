/*
 * Holds one label string in a public mutable field.
 */
package com.cynetor.kernel.model;

public class LabelHolder {

    public LabelHolder(String label) {
        this.label = label;
    }

    public String label;
}
