/*
 * Reads CPU frequency, governor and voltage data from cpufreq sysfs files and formats it.
 * setGovernor writes the chosen governor for every core through ShellUtils. Frequencies are
 * handled as strings in kHz and converted to "N MHz" labels by integer division.
 */
package com.cynetor.kernel.utils;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;

public class CpuUtils {

    public static String toMhz(String freq) {

        String mhzFreq = freq;

        try {
            // Input is in kHz and division truncates. For example, "1497600" becomes "1497 MHz".
            int freqInt = Integer.parseInt(freq);
            freqInt /= 1000;
            mhzFreq = String.valueOf(freqInt) + " MHz";
        } catch(NumberFormatException e) {
            // not a number, return it unchanged
        }

        return mhzFreq;

    }

    public static String findByPrefix(ArrayList list, String s) {

        for(final Object object:list) {
            String str = (String) object;
            // Matches when the entry's first three characters appear anywhere in s. The list is
            // scanned in order and the first hit is returned.
            if(s.contains(str.substring(0, 3))) {
                return str;
            }

        }

        // "0" signals that no entry matched.
        return "0";

    }

    public static ArrayList getLowClusterFrequencies() {
        return getFrequencies(CpuCluster.getLowClusterCpu());
    }

    public static ArrayList getHighClusterFrequencies() {
        return getFrequencies(CpuCluster.getHighClusterCpu());
    }

    public static ArrayList getFrequencies(int cpu) {

        ArrayList frequencies = new ArrayList<>();

        // scaling_available_frequencies is preferred, time_in_state is the fallback, and an empty
        // list results when neither file exists. Tokens are split on runs of spaces and newlines.
        if(new File(String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_available_frequencies", cpu)).exists()) {

            Collections.addAll(frequencies, FileUtils.readFileOrDefault(String.format(Locale.US,"/sys/devices/system/cpu/cpu%d/cpufreq/scaling_available_frequencies", cpu)).split("[ \n]+"));

        } else if(new File(String.format(Locale.US,"/sys/devices/system/cpu/cpu%d/cpufreq/stats/time_in_state", cpu)).exists()) {

            String freqsString = FileUtils.readFileOrDefault(String.format(Locale.US,"/sys/devices/system/cpu/cpu%d/cpufreq/stats/time_in_state", cpu));

            String[] freqs = freqsString.split("[ \n]+");

            // entries are "frequency time" pairs, keep only the frequencies
            for(int i=0; i<freqs.length; i=i+2) {
                frequencies.add(freqs[i]);
            }

        }

        return frequencies;

    }

    public static ArrayList toMhzList(ArrayList list) {

        ArrayList mhzList = new ArrayList();

        for(final Object object:list) {
            String freq = (String) object;
            // Unlike toMhz there is no catch, so a non-numeric entry throws NumberFormatException.
            int freqInt = Integer.parseInt(freq);
            freqInt /= 1000;
            mhzList.add(String.valueOf(freqInt) + " MHz");
        }

        return mhzList;

    }

    public static ArrayList getGovernors() {
        return new ArrayList<>(Arrays.asList(FileUtils.readFileOrDefault("/sys/devices/system/cpu/cpu0/cpufreq/scaling_available_governors").split("[ \n]+")));
    }

    public static LinkedHashMap getVoltageTable() {

        LinkedHashMap voltages = new LinkedHashMap<>();
        ArrayList tempVolts = new ArrayList();

        // Strips colons and the letters of mhz/mv units before splitting. For example, "1500mhz:
        // 1100 mV" becomes the tokens 1500 and 1100.
        Collections.addAll(tempVolts, FileUtils.readFileOrDefault("/sys/devices/system/cpu/cpu0/cpufreq/UV_mV_table").replaceAll("[:mhzMHZvV]", "").split("[ \n]+"));

        String freq = null;

        // tokens alternate between frequency and voltage
        for(int i=0; i<tempVolts.size(); i++) {
            // Even indexes are frequencies and odd ones are their voltages. A trailing unpaired
            // frequency is dropped, and a repeated frequency keeps only its last voltage.
            if((i & 1) == 0) {
                freq = (String) tempVolts.get(i);
            }  else {
                voltages.put(freq, tempVolts.get(i));
            }
        }

        return voltages;


    }

    public static void setGovernor(String governor) {

        GamesAchievements.unlockAchievement("CgkIo_DA4eIIEAIQEQ");

        // One command string per core, all run together in a single runCommands call.
        String availableCores[] = new String[Runtime.getRuntime().availableProcessors()];

        for(int i = 0; i < Runtime.getRuntime().availableProcessors(); i++) {

            String onlinePath = String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/online", i);
            String enableCpuCommand = App.getFormattedString(R.string.echo, onlinePath, 1);
            String commandTemplate = String.format(Locale.US, "echo %s > /sys/devices/system/cpu/cpu%d/cpufreq/scaling_governor", governor, i);

            // offline cores have to be brought online before their governor can be set
            if(FileUtils.readFileOrDefault(onlinePath).equals("0")) {

                // The online write and the governor write share one entry, separated by a newline,
                // so the core is online before its governor is set.
                availableCores[i] = enableCpuCommand + "\n" + commandTemplate;

            } else {
                availableCores[i] = commandTemplate;
            }

        }

        ShellUtils.runCommands(availableCores);

    }

}
