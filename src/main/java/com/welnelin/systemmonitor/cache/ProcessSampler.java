/*
 * Background thread that repeatedly measures per-process CPU, memory and network use and hands a
 * sorted list of AppEntry rows to a TopAppsAdapter. Each pass fills two ProcessSnapshot maps, one
 * before and one after a sleep, and reads the overall CPU stat line around them; each process's
 * CPU share and traffic delta come from the difference. Running app processes are named through
 * PackageManager, and when sampleSystemProcs is set the leftover pids are added as system
 * processes. The list is sorted with sortComparator and posted to the handler as a TopAppsUpdater,
 * which copies it into the adapter; the loop repeats while isRunning is true.
 */
package com.welnelin.systemmonitor.cache;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Debug;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;

import com.welnelin.systemmonitor.format.CpuInfo;
import com.welnelin.systemmonitor.format.ProcessStats;
import com.welnelin.systemmonitor.color.StringRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressLint("UseSparseArrays")
public class ProcessSampler extends Thread {
	/**
	 * Sleep between the two snapshots, in milliseconds; static so TopAppsAdapter can turn traffic
	 * deltas into speeds. Set from a seconds preference, where the default 1 gives 1000 ms.
	 */
	public static int refreshIntervalMs;
	/**
	 * When true, every pid from CpuInfo.getPids is sampled, and pids not matched to an app label
	 * are listed as system processes.
	 */
	public boolean sampleSystemProcs;
	private Handler handler;
	private PackageManager packageManager;
	View progressView;
	/**
	 * One-element pid array reused for each getProcessMemoryInfo call, created on first use.
	 */
	private int[] pidBuffer;
	// Snapshots used for calculating the processes cpu usage difference
	public Map firstSnapshots;
	/**
	 * Pid to ProcessSnapshot after the sleep; both maps are kept across passes and their snapshots
	 * are updated in place.
	 */
	public Map secondSnapshots;
	public Comparator sortComparator;
	/**
	 * previousStats is read before the sleep and currentStats after the second snapshot; their
	 * total-time difference is passed to every getProcessCpuUsage call.
	 */
	public String currentStats;
	public String previousStats;
	/**
	 * Keeps AppEntry objects between passes; app rows are keyed by label plus "-" plus pid, system
	 * rows by process name alone.
	 */
	public Map entriesByKey;
	/**
	 * The CPU stat lines read just before and just after the sleep, used for totalCpu.
	 */
	private String[] statsSnapshots;
	private float totalCpu;
	public boolean isRunning;
	private ActivityManager activityManager;
	/**
	 * Rebuilt on this thread each pass, then copied into the adapter on the handler thread.
	 */
	public List results;
	public TopAppsAdapter adapter;
	/**
	 * Makes the first sleep 100 ms instead of the full interval so results appear quickly; cleared
	 * once a sleep completes.
	 */
	public boolean justStarted;

	public ProcessSampler(TopAppsAdapter adapter, Context context,
			              Handler handler, View progressView) {
		this.statsSnapshots = new String[2];
		this.firstSnapshots = new HashMap();
		this.secondSnapshots = new HashMap();
		this.entriesByKey = new HashMap();
		this.results = new ArrayList(200);
		this.adapter = adapter;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		refreshIntervalMs = 1000 * prefs.getInt(
				context.getString(StringRes.settings_app_topapps_updatefreq_key), 1);
		this.activityManager = (ActivityManager) context.getSystemService(
				Context.ACTIVITY_SERVICE);
		this.packageManager = context.getPackageManager();
		this.handler = handler;
		this.progressView = progressView;
		// Flips the progress view: GONE becomes VISIBLE, anything else becomes GONE.
		// TopAppsUpdater sets it to GONE after each pass.
		if (progressView.getVisibility() == View.GONE) {
			progressView.setVisibility(View.VISIBLE);
		} else {
			progressView.setVisibility(View.GONE);
		}
	}

	@Override
	public void run() {
		this.isRunning = true;
		this.justStarted = true;
		while (this.isRunning) {
			sampleProcesses(this.firstSnapshots);
			this.statsSnapshots[0] = CpuInfo.readCpuStatLine(0);
			this.previousStats = CpuInfo.readCpuStatLine(0);
			try {
				// An interrupt ends the sleep early and leaves justStarted unchanged; the loop
				// still continues while isRunning is true.
				Thread.sleep(this.justStarted ? 100 : refreshIntervalMs);
				this.justStarted = false;
			} catch (InterruptedException e) {
			}
			this.statsSnapshots[1] = CpuInfo.readCpuStatLine(0);
			// totalCpu is rounded to a whole number before being passed to each getProcessCpuUsage
			// call.
			this.totalCpu = Math.round(CpuInfo.getCpuUsage(this.statsSnapshots[0],
					this.statsSnapshots[1]));
			sampleProcesses(this.secondSnapshots);
			this.currentStats = CpuInfo.readCpuStatLine(0);
			String[] currentStatsArray = this.currentStats.split(" ");
			// Difference of CpuInfo.getTotalTime across the space-split stat lines read before the
			// first snapshot and after the second.
			long totalDiff = CpuInfo.getTotalTime(currentStatsArray)
					- CpuInfo.getTotalTime(this.previousStats.split(" "));
			this.results.clear();
			// Starts as the pid set from CpuInfo; each pid whose package label resolves is
			// removed, leaving the candidates for system-process rows.
			Set unnamedPids = CpuInfo.getPidSet();
			for (ActivityManager.RunningAppProcessInfo rpi : this.activityManager
					.getRunningAppProcesses()) {
				ProcessSnapshot currentProcFirstSnapshot = (ProcessSnapshot) this.firstSnapshots
						.get(rpi.pid);
				ProcessSnapshot currentProcLastSnapshot = (ProcessSnapshot) this.secondSnapshots
						.get(rpi.pid);
				// Process missing from one of the two snapshots
				if (currentProcFirstSnapshot == null
						|| currentProcLastSnapshot == null)
					continue;

				if (rpi.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND)
					continue;
				String procStatBefore = currentProcFirstSnapshot.procStat;
				String procStatAfter = currentProcLastSnapshot.procStat;
				// Uid-wide received plus sent bytes over the interval, e.g. 5000 then 7000 gives
				// 2000.
				long bytesSentDiff = currentProcLastSnapshot.trafficBytes
						- currentProcFirstSnapshot.trafficBytes;
				float cpuUsage = CpuInfo.getProcessCpuUsage(procStatBefore,
						procStatAfter, totalDiff, this.totalCpu);
				if (pidBuffer == null) {
					pidBuffer = new int[1];
				}
				pidBuffer[0] = rpi.pid;
				Debug.MemoryInfo[] mi = activityManager.getProcessMemoryInfo(pidBuffer);
				long appTotalMemory = 0l;
				// PSS values are in kilobytes, so the sum is scaled to bytes: 10000 + 5000 + 2000
				// KB gives 17,408,000 bytes. Casting the first term to long keeps the additions
				// and product in long arithmetic.
				appTotalMemory += ((long) mi[0].dalvikPss + mi[0].nativePss + mi[0].otherPss) * 1024l;
				// A process can host several packages; each gets its own entry carrying the same
				// CPU, memory and traffic figures.
				for (String packageName : rpi.pkgList) {
					try {
						ApplicationInfo ai = this.packageManager
								.getApplicationInfo(packageName,
										PackageManager.GET_META_DATA | PackageManager.GET_ACTIVITIES);
						String name = (String) ai.loadLabel(this.packageManager);
						AppEntry entry = (AppEntry) this.entriesByKey.get(name
								+ "-" + rpi.pid);
						if (entry == null)
							entry = new AppEntry();
						synchronized (entry) {
							// packageName receives the loaded label and label the package name,
							// which TopAppsAdapter uses to load the icon; userTime holds memory
							// bytes and systemTime the traffic delta.
							entry.packageName = name;
							entry.label = packageName;
							if (rpi.processName != null) {
								if (rpi.processName.contains(":")) {
									// Keeps only the text after the last colon, e.g.
									// "com.app:remote" gives "remote"; a name without a colon
									// leaves processName as it was.
									entry.processName=rpi.processName.replaceFirst("(.*:)(.*)","$2");
								}
							}
							entry.cpuUsage = cpuUsage;
							entry.userTime = appTotalMemory;
							entry.systemTime = bytesSentDiff;
						}
						String key = name + "-" + rpi.pid;
						this.entriesByKey.put(key, entry);
						this.results.add(entry);
						// Removed only once a label resolved; a NameNotFoundException skips that
						// package and leaves the pid in the set.
						unnamedPids.remove(Integer.valueOf(rpi.pid));
					} catch (PackageManager.NameNotFoundException e) {
					}
				}
			}
			AppEntry entry;
			if (this.sampleSystemProcs) {
				Iterator pids = unnamedPids.iterator();
				while (pids.hasNext()) {
					int pid = ((Integer) pids.next()).intValue();
					ProcessSnapshot currentProcFirstSnapshot = (ProcessSnapshot) this.firstSnapshots.get(Integer.valueOf(pid));
					ProcessSnapshot currentProcLastSnapshot = (ProcessSnapshot) this.secondSnapshots.get(Integer.valueOf(pid));
					if (currentProcFirstSnapshot != null
							&& currentProcLastSnapshot != null) {
						String procStatBefore = currentProcFirstSnapshot.procStat;
						String procStatAfter = currentProcLastSnapshot.procStat;
						long bytesSentDiff = currentProcLastSnapshot.trafficBytes
								- currentProcFirstSnapshot.trafficBytes;
						float cpuUsage = CpuInfo.getProcessCpuUsage(procStatBefore,
								procStatAfter, totalDiff, totalCpu);
						// System rows are named by CpuInfo.getProcessName and keyed by that name
						// alone.
						String name = (String) CpuInfo.getProcessName(pid);
						entry = (AppEntry) this.entriesByKey.get(name);
						if (entry == null)
							entry = new AppEntry();
						synchronized (entry) {
							entry.packageName = name;
							// label is the fixed string "systemprocess" and icon is cleared;
							// userTime takes the RSS bytes from ProcessStats.
							entry.label = "systemprocess";
							entry.icon = null;
							entry.cpuUsage = cpuUsage;
							entry.userTime = ProcessStats.getRssBytes(pid);
							entry.systemTime = bytesSentDiff;
						}
						this.entriesByKey.put(entry.packageName, entry);
						this.results.add(entry);
					}
				}
			}
			synchronized (this.results) {
				try {
					// Sorted under the list's lock; an ArrayIndexOutOfBoundsException from the
					// sort is ignored and the list is posted in its current order.
					Collections.sort(this.results, this.sortComparator);
				} catch (ArrayIndexOutOfBoundsException e) {
				}
			}
			// TopAppsUpdater runs on the handler's thread and copies results into the adapter.
			this.handler.post(new TopAppsUpdater(this));
		}
	}

	/**
	 * Fills or refreshes one snapshot map for the current moment. System pids get only their stat
	 * line, new ones with traffic 0; app processes then get their stat line and uid traffic, so
	 * for pids seen by both loops the app values are the ones kept.
	 */
	private void sampleProcesses(Map snapshots) {
		if (this.sampleSystemProcs) {
			List pids = CpuInfo.getPids();
			Iterator i2 = pids.iterator();
			while (i2.hasNext()) {
				int pid = ((Integer) i2.next()).intValue();
				ProcessSnapshot snapshot = (ProcessSnapshot) snapshots
						.get(Integer.valueOf(pid));
				if (snapshot == null) {
					snapshot = new ProcessSnapshot(this, 0L,
							CpuInfo.readProcessStat(pid));
					snapshots.put(Integer.valueOf(pid),
							snapshot);
				} else {
					snapshot.procStat = CpuInfo.readProcessStat(pid);
				}
			}
		}
		Iterator i2 = this.activityManager.getRunningAppProcesses()
				.iterator();
		while (i2.hasNext()) {
			ActivityManager.RunningAppProcessInfo rpi = (ActivityManager.RunningAppProcessInfo) i2
					.next();
			ProcessSnapshot snapshot = (ProcessSnapshot) snapshots
					.get(Integer.valueOf(rpi.pid));
			if (snapshot == null) {
				long trafficBytes = TrafficStats.getUidRxBytes(rpi.uid)
						+ TrafficStats.getUidTxBytes(rpi.uid);
				String procStat = CpuInfo.readProcessStat(rpi.pid);
				snapshots.put(Integer.valueOf(rpi.pid), new ProcessSnapshot(this,
						trafficBytes, procStat));
			} else {
				snapshot.trafficBytes = TrafficStats.getUidRxBytes(rpi.uid)
						+ TrafficStats.getUidTxBytes(rpi.uid);
				snapshot.procStat = CpuInfo.readProcessStat(rpi.pid);
			}
		}
	}
}
