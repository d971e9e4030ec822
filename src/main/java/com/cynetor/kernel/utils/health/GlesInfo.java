/*
 * Immutable holder: the three strings are set once in the constructor, with no null checks, so
 * each is exactly what was passed in.
 */
package com.cynetor.kernel.utils.health;

/** The OpenGL ES driver's renderer, vendor and version strings. */
public class GlesInfo {

    public final String renderer;
    public final String vendor;
    public final String version;

    public GlesInfo(String renderer, String vendor, String version) {
        this.renderer = renderer;
        this.vendor = vendor;
        this.version = version;
    }
}
