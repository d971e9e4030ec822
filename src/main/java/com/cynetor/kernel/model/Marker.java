/*
 * Empty class with no fields or methods.
 */
package com.cynetor.kernel.model;

public class Marker {
}
