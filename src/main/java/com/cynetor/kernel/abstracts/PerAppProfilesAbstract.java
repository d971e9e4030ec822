/*
 * Builds the default list of profile parameters, each pairing a label and a sysfs path of cpu0
 * with the value read from that path when the list is built. Parameter is Parcelable, so these
 * objects can be put into a Bundle or an Intent, and its fields are written and read back in the
 * order name, path, value.
 */
package com.cynetor.kernel.abstracts;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base per-app profile parameters: cpu0 max and min frequency and governor, read when
 * getParameters is called. Device subclasses add to or replace this list.
 */
public class PerAppProfilesAbstract {

    /**
     * A fresh list is built on each call, so the values reflect the files at that moment. The list
     * is a raw List that holds Parameter objects.
     */
    public List getParameters() {
        List p = new ArrayList<>();

        // CPU max and min freq
        p.add(new Parameter(App.getResString(R.string.max_cpu_freq),
                "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq",
                FileUtils.readFileOrDefault("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq")));
        p.add(new Parameter(App.getResString(R.string.min_cpu_freq),
                "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq",
                FileUtils.readFileOrDefault("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq")));

        // Governor
        p.add(new Parameter(App.getResString(R.string.cpu_governor),
                "/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor",
                FileUtils.readFileOrDefault("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor")));

        return p;
    }

    /**
     * One tunable of a per-app profile: a label, the sysfs path it is written to and the value
     * the profile stores for it.
     */
    public static class Parameter implements Parcelable {

        /**
         * Android uses this to rebuild a Parameter from a Parcel.
         */
        public static final Parcelable.Creator<Parameter> CREATOR = new ParameterCreator();

        public String name;
        public String path;
        public String value;

        public Parameter(String name, String path, String value) {
            this.name = name;
            this.path = path;
            this.value = value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Profiles are written to their preferences file when saved, so a chosen value is only
         * stored here.
         */
        public void applyValue(String value) {
            setValue(value);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so the content flags are 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the Parcel constructor below, which reads the strings
            // back in the same sequence. A null string is written and read back as null.
            dest.writeString(name);
            dest.writeString(path);
            dest.writeString(value);
        }

        Parameter(Parcel in) {
            name = in.readString();
            path = in.readString();
            value = in.readString();
        }
    }
}
