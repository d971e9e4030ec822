package com.cynetor.kernel.events;

/**
 * Asks the stdout dialog to scroll its list to the newest line.
 */
public class ScrollToBottomEvent {
}
