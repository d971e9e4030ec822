/*
 * Estimates how long each one-percent step of battery level takes, using durations recorded per
 * level while charging or discharging, and turns them into a predicted timeline. recordDuration
 * appends each measured step to a per-level text file under the "charging" or "discharging" app
 * directory. It also keeps a window of the latest five durations, whose median becomes
 * lastEstimate. buildTimeline must run before estimateSecondsAt, because it sets the static
 * strategy and level that the per-step estimate reads. All state is static and shared by every
 * caller.
 */
package com.welnelin.systemmonitor.battery;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BatteryEstimator {

	private static Integer strategy;

	/**
	 * Holds up to five of the most recent step durations in milliseconds for the current mode,
	 * oldest first. Other code may set it to null, so both recordDuration and buildTimeline
	 * recreate it lazily.
	 */
	public static List recentDurations;
	private static Boolean lastCharging;

	public static long defaultChargingTime = 782608;
	public static long defaultDischargingTime = 216867;
	/**
	 * Median of the recent window, or -1 before any duration is recorded; estimateSecondsAt treats
	 * any value of zero or less as absent.
	 */
	public static Long lastEstimate = -1l;
	/**
	 * Level the timeline starts from; estimateSecondsAt weights the recent estimate by each
	 * level's distance from it.
	 */
	private static int level;

	public static void recordDuration(Context context, boolean charging, int level, long duration, int levelDifference) {
		BatteryEstimator.level = level;

		if(recentDurations == null)
			recentDurations = new LinkedList<Long>();
		// A change of mode empties the window, so charging and discharging steps never share one
		// median.
		if(lastCharging == null || !lastCharging.equals(charging)) {
			lastCharging = charging;
			recentDurations.clear();
		}

		recentDurations.add(duration);

		// Removing index 0 discards the oldest entry, so the window slides over the last five
		// steps.
		if(recentDurations.size() > 5)
			recentDurations.remove(0);

		// The sorted copy leaves the window in arrival order for the next removal. For example, a
		// window of 200, 180, 210 sorts to 180, 200, 210 and the median is 200.
		List<Long> sortedDurations = new ArrayList<Long>(recentDurations);
		Collections.sort(sortedDurations);
		lastEstimate = medianOfList(sortedDurations);
		saveLastFive(context);

		String DIR = charging ? "charging" : "discharging";
		String FILE = level + "";

		// append the duration to the old file
		byte[] previous = BatteryService.readBytes(context, DIR, FILE);
		// A level's file holds comma-terminated durations such as "240000,". readBytes creates a
		// missing file empty, so the first record for a level writes just the new value.
		String bytes = (new String(previous)) + duration + ",";

		// writeBytes overwrites from offset zero; the new text begins with the old text and is
		// longer, so it covers every old byte.
		BatteryService.writeBytes(context, DIR, FILE, bytes.getBytes());
	}

	/**
	 * Stores only the newest duration in the window under LAST_FIVE, or -1 when the window is null
	 * or empty.
	 */
	public static void saveLastFive(Context context) {
		BatteryService.writeNamedObject(context, "LAST_FIVE", recentDurations == null || recentDurations.size() <= 0 ? -1l : (Long) recentDurations.get(recentDurations.size()-1));
	}

	public static long loadLastFive(Context context) {
		Long ret = (Long)BatteryService.readNamedObject(context, "LAST_FIVE");
		// A missing object, or a stored value of zero or less, reads back as -1.
		return ret == null || ret <= 0 ? -1l : ret;
	}

	/**
	 * Pools every recorded duration from files 0 to 100 of one mode and returns a percentile of
	 * the sorted pool. That is the median when charging and the 70th percentile when discharging,
	 * or -1 when nothing is recorded.
	 */
	public static long averageDuration(Context context, boolean charging) {
		String DIR = charging ? "charging" : "discharging";

		File cacheDir = context.getDir(DIR, Context.MODE_PRIVATE);

		List<Long> list = new ArrayList<>();

		for(int i = 0; i <= 100; i++) {
			File file = new File(cacheDir, i + "");

			if(file.exists()) {
				String tmp = new String(BatteryService.readBytes(context, DIR, file.getName()));
				if(tmp != null) {
					// Each duration ends with one comma, so the comma count sizes the array for
					// the digit runs found below.
					Long[] durations = new Long[countChar(tmp, ',')];

					// find numbers
					if(numberPattern == null)
						numberPattern = Pattern.compile("\\d+");

					Matcher m = numberPattern.matcher(tmp);

					int counter = 0;
					while (m.find())
					{
						long newnum = Long.parseLong(m.group());
						durations[counter++] = newnum;
					}

					list.addAll(Arrays.asList(durations));
				}
			}
		}

		Collections.sort(list);

		return percentileOfList(list, charging ? 0.50f : 0.70f);
	}

	/**
	 * Index is the truncated product of size and percentile on a sorted list; for example, 7 items
	 * at 0.70 give 4.9, so index 4, the fifth smallest.
	 */
	private static long percentileOfList(List l, float percentile) {
		if (l == null || l.size() == 0)
			return -1;
		float N = l.size();
		int position = (int) (N * percentile);
		return (Long) (l.get(position));
	}

	/**
	 * Returns TimeValue points starting with now at currentLevel, then one point per level toward
	 * 0 when discharging or toward 100 when charging. Each timestamp is the previous one plus that
	 * level's estimate. At level 98 while charging, the list has three points, for 98, 99 and 100.
	 */
	public static List buildTimeline(Context context, boolean charging, int currentLevel) {
		strategy = BatteryService.getStrategy(context);

		level = currentLevel;

		if(recentDurations == null)
			recentDurations = new LinkedList<Long>();
		if(lastCharging == null || !lastCharging.equals(charging)) {
			lastCharging = charging;
			recentDurations.clear();
		}

		// generate predictions from the recorded durations
		// keep track of times in MILLISECONDS
		long currentMs = System.currentTimeMillis();

		// Capacity 101 covers the largest case: the starting point plus every remaining level.
		List data = new ArrayList(101);
		data.add(new TimeValue(currentMs, currentLevel));
		if(!charging) {
			for(int i = currentLevel - 1; i >= 0; i--) {
				currentMs += estimateSecondsAt(context, i, charging);
				data.add(new TimeValue(currentMs, i));
			}
		}
		else {
			for(int i = currentLevel + 1; i <= 100; i++) {
				currentMs += estimateSecondsAt(context, i, charging);
				data.add(new TimeValue(currentMs, i));
			}
		}

		return data;
	}

	/**
	 * Deletes every per-level duration file in both mode directories; the in-memory window and
	 * lastEstimate are left as they are.
	 */
	public static void clearChargingFiles(Context context) {
		File cacheDir = context.getDir("charging", Context.MODE_PRIVATE);
		File[] files = cacheDir.listFiles();
		for(File f : files)
			f.delete();

		cacheDir = context.getDir("discharging", Context.MODE_PRIVATE);
		files = cacheDir.listFiles();
		for(File f : files)
			f.delete();
	}

	/**
	 * Same deletion as clearChargingFiles, limited to one mode's directory.
	 */
	public static void clearHistoryFor(Context context, boolean charging) {
		if(charging) {
			File cacheDir = context.getDir("charging", Context.MODE_PRIVATE);
			File[] files = cacheDir.listFiles();
			for(File f : files)
				f.delete();
		}
		else {
			File cacheDir = context.getDir("discharging", Context.MODE_PRIVATE);
			File[] files = cacheDir.listFiles();
			for(File f : files)
				f.delete();
		}
	}


	/**
	 * Returns the expected duration, in milliseconds, for reaching percent. Strategy 2 uses
	 * lastEstimate for every level, falling back to a fixed constant. Other strategies take the
	 * median of that level's recorded durations, or a constant when no file exists or reading
	 * fails; strategy 0 then blends in lastEstimate.
	 */
	private static long estimateSecondsAt(Context context, int percent, boolean chargingMode) {
		final long ret;
		if(strategy == 2)
			ret =  lastEstimate > 0 ? lastEstimate : chargingMode ? defaultDischargingTime : defaultChargingTime;
		else {
			// blend the recent estimate in only with strategy 0
			boolean estimate = lastEstimate > 0 && strategy == 0;

			final String DIR = chargingMode ? "charging" : "discharging";
			final String FILE = percent + "";

			File cacheDir = context.getDir(DIR, Context.MODE_PRIVATE);

			File degradeFile = new File(cacheDir, FILE);

			// the recent estimate weighs less the further the level is from the current one
			double estimateRatio = Math.max(0, 0.5 - Math.abs(percent - level) / 100.0);
			// Level 50 and percent 45 give estimateRatio 0.45 and historyRatio 0.55. With a median
			// of 200000 and a lastEstimate of 300000, the blend is 110000 + 135000 = 245000. At 50
			// or more levels away, only history counts.
			double historyRatio = 1.0 - estimateRatio;

			try {
				if(degradeFile.exists()) {
					String tmp = new String(BatteryService.readBytes(context, DIR, FILE));
					if(tmp != null) {
						long[] durations = new long[countChar(tmp, ',')];

						// find numbers
						if(numberPattern == null)
							numberPattern = Pattern.compile("\\d+");

						Matcher m = numberPattern.matcher(tmp);

						int counter = 0;
						while (m.find())
						{
							long newnum = Long.parseLong(m.group());
							durations[counter++] = newnum;
						}

						Arrays.sort(durations);

						if(estimate)
							return (long) (medianOfArray(durations) * historyRatio + lastEstimate * estimateRatio);

						else return medianOfArray(durations);
					}
				}
			}
			catch(Exception e) {
			}


			// Reached when the level has no file or parsing threw; the constant takes the place of
			// the history median in the same blend.
			if(chargingMode)
				ret = defaultDischargingTime;
			else
				ret = defaultChargingTime;
			if(estimate)
				return (long) (ret * historyRatio + lastEstimate * estimateRatio);
		}
		return ret;
	}

	private static Pattern numberPattern;
	private static int countChar(String str, char ch) {
		char[] tmp = str.toCharArray();
		int count = 0;

		for (char c : tmp) {
			if (c == ch)
				count++;
		}
		return count;
	}

	/**
	 * Median of a sorted array, averaging the middle pair with integer division when the length is
	 * even; for example, 3, 5, 8, 10 gives 6. Returns -1 for null or empty.
	 */
	private static long medianOfArray(long[] nums) {
		if (nums == null || nums.length == 0)
			return -1;
		else {
			if (nums.length % 2 != 0)
				return nums[nums.length / 2];
			else
				return (nums[(nums.length / 2) - 1] + nums[(nums.length / 2)])/2;
		}
	}
	/**
	 * Same rule as medianOfArray, for a sorted list of Long.
	 */
	private static long medianOfList(List nums) {
		if (nums == null || nums.size() == 0)
			return -1;
		else {
			if (nums.size() % 2 != 0)
				return (Long)nums.get(nums.size() / 2);
			else
				return ((Long)nums.get((nums.size() / 2) - 1) + (Long)nums.get((nums.size() / 2)))/2;
		}
	}
}
