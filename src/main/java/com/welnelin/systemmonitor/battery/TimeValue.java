/*
 * Serializable point pairing a millisecond timestamp with a float value, used for level and
 * temperature history and for predicted timeline points.
 */
package com.welnelin.systemmonitor.battery;

import java.io.Serializable;

public class TimeValue implements Serializable {

	public TimeValue(long timestamp, float value) {
		this.timestamp = timestamp;
		this.value = value;
	}

	public long timestamp;
	public float value;

	@Override
	public String toString() {
		return "TimeValue [timestamp=" + timestamp + ", value=" + value + "]";
	}


}
