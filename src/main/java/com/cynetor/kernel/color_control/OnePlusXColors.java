/*
 * Adds nothing, so it behaves exactly as AnglerColors.
 */
package com.cynetor.kernel.color_control;

public class OnePlusXColors extends AnglerColors {}
