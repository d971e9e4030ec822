package com.cynetor.kernel.color_control;

/**
 * Plain holder for one sysfs path with an optional label and int value.
 */
public class KlapseItem {
    public String path;
    public String label;
    /**
     * Stays 0 when the one-argument or no-argument constructor is used.
     */
    public int value;

    /**
     * Leaves path and label null and value 0.
     */
    public KlapseItem() {}

    public KlapseItem(String path) {
        this.path = path;
    }

    public KlapseItem(String path, int value) {
        this.path = path;
        this.value = value;
    }
}
