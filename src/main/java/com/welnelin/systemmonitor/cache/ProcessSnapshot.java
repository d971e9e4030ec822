package com.welnelin.systemmonitor.cache;

/**
 * Mutable per-pid sample; the sampler overwrites its fields each cycle instead of allocating a new
 * snapshot.
 */
class ProcessSnapshot {
	final ProcessSampler owner;

	/**
	 * Bytes received plus bytes sent by the process's uid, from
	 * {@link android.net.TrafficStats}
	 */
	long trafficBytes;

	/**
	 * CPU stats of the process, used to compute its CPU usage
	 */
	String procStat;

	public ProcessSnapshot(ProcessSampler processSampler,
			long trafficBytes, String procStat) {
		this.owner = processSampler;
		this.trafficBytes = trafficBytes;
		this.procStat = procStat;
	}
}
