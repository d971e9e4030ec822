package com.cynetor.kernel.events;

/** Posted on the bus once a wakelock blocker list was written. */
public class WakelockBlockersChanged {
}
