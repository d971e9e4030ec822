/*
 * Holds one name string in a public mutable field.
 */
package com.cynetor.kernel.model;

public class NameHolder {

    public NameHolder(String name) {
        this.name = name;
    }

    public String name;
}
