/*
 * Serializable snapshot of one battery reading (charging flag, percent level, raw temperature and
 * capture time in milliseconds), ordered by timestamp when sorted.
 */
package com.welnelin.systemmonitor.battery;

import java.io.Serializable;

public class BatteryInfo implements Serializable, Comparable {
	public boolean charging;
	public int level;
	public int temperature;
	public long timestamp;

	@Override
	public int compareTo(Object o) {
		return compareTimestamp((BatteryInfo)o);
	}

	public int compareTimestamp(BatteryInfo another) {
		return timestamp < another.timestamp ? -1 : timestamp > another.timestamp ? 1 : 0;
	}

	public String toString() {
		return level + "% " + timestamp;
	}
}
