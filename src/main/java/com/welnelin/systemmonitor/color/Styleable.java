/*
 * Re-exports the MonitorView styleable array and its index constants. The array lists the
 * attribute ids. Each index constant is that attribute's position in the array, which is also the
 * index used to read the attribute from a TypedArray obtained with the array.
 */
package com.welnelin.systemmonitor.color;

import com.welnelin.systemmonitor.R;

/**
 * The MonitorView attributes and their indices.
 */
public final class Styleable {

	public static final int[] MonitorView = R.styleable.MonitorView;
	public static final int MonitorView_backgroundColor = R.styleable.MonitorView_backgroundColor;
	public static final int MonitorView_drawBackground = R.styleable.MonitorView_drawBackground;
	public static final int MonitorView_fillColor = R.styleable.MonitorView_fillColor;
	public static final int MonitorView_gridColor = R.styleable.MonitorView_gridColor;
	public static final int MonitorView_gridWidth = R.styleable.MonitorView_gridWidth;
	public static final int MonitorView_lineColor = R.styleable.MonitorView_lineColor;
	public static final int MonitorView_lineWidth = R.styleable.MonitorView_lineWidth;
	public static final int MonitorView_titleMonitor = R.styleable.MonitorView_titleMonitor;
	public static final int MonitorView_valuesMargin = R.styleable.MonitorView_valuesMargin;
}
