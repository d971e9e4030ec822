/*
 * Holds one text string in a public mutable field.
 */
package com.cynetor.kernel.model;

public class TextHolder {

    public TextHolder(String text) {
        this.text = text;
    }

    public String text;
}
