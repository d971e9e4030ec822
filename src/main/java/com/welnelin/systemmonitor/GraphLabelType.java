/*
 * The four kinds of value a graph's labels can show.
 */
package com.welnelin.systemmonitor;

public enum GraphLabelType {
	PERCENTAGE, TEMPERATURE, SPEED, MEMORY
}
