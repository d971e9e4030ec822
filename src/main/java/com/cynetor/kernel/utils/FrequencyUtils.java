/*
 * Reads GPU frequency and governor lists from fixed sysfs files, and turns frequency strings into
 * whole-number MHz labels by dividing by 1,000,000.
 */
package com.cynetor.kernel.utils;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Collections;

public class FrequencyUtils {

    public static String formatMhz(String freqKhz) {
        // Integer division drops any remainder; for example, "450000000" gives "450 MHz". A string
        // that is not an int throws NumberFormatException.
        return String.valueOf(Integer.parseInt(freqKhz) / 1000000) + " MHz";
    }

    public static ArrayList gpuFrequencies() {
        ArrayList<String> frequencies = new ArrayList<String>();
        String availableFrequencies = FileUtils.readFileOrDefault("/sys/class/kgsl/kgsl-3d0/gpu_available_frequencies");
        Collections.addAll(frequencies, StringUtils.split(availableFrequencies));
        return frequencies;
    }

    public static ArrayList formatMhzList(ArrayList freqList) {
        ArrayList<String> newList = new ArrayList<String>();
        for (Object freqKhz : freqList) {
            newList.add(String.valueOf(Integer.parseInt((String) freqKhz) / 1000000) + " MHz");
        }
        return newList;
    }

    public static String matchGpuFrequency(String str) {
        for (Object item : gpuFrequencies()) {
            String freq = (String) item;
            // Matches on the first three characters of each listed frequency and returns the first
            // hit in file order. For example, "320 MHz" matches "320000000". "0" means nothing
            // matched.
            if (str.contains(freq.substring(0, 3))) {
                return freq;
            }
        }
        return "0";
    }

    public static ArrayList availableGovernors() {
        ArrayList<String> govs = new ArrayList<String>();
        String availableGovs = FileUtils.readFileOrDefault("/sys/class/devfreq/fdb00000.qcom,kgsl-3d0/available_governors");
        // Splits on runs of spaces and newlines; trailing separators add no empty entries.
        Collections.addAll(govs, availableGovs.split("[ \n]+"));
        return govs;
    }

}
