/*
 * Device profile for one handset: fixed name, resource strings, a kernel download folder, and
 * lazily created TunaColors and OmapThrottleProfiles kept in inherited fields. Unlike most
 * profiles, it converts its sensor reading to whole degrees before formatting. Frequency setters
 * come from DeviceProfile.
 */
package com.cynetor.kernel.devices;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.AbstractColors;
import com.cynetor.kernel.abstracts.DeviceProfile;
import com.cynetor.kernel.abstracts.PerAppProfilesAbstract;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.color_control.TunaColors;
import com.cynetor.kernel.profiles.OmapThrottleProfiles;
import com.cynetor.kernel.utils.FileUtils;
import com.cynetor.kernel.utils.TemperatureFormatter;

import java.util.Locale;

public class TunaDevice extends DeviceProfile {

    @Override public boolean isSupported() {
        return true;
    }

    @Override public String getDevice() {
        return "Galaxy Nexus";
    }

    @Override public String getRootDir() {
        return App.getResString(R.string.tuna_boot_img_blk);
    }

    @Override public String getBaseDir() {
        // Host and folder are concatenated directly: host "h/" and release "r" give "h/" + folder
        // + "/r/".
        return String.format(Locale.US,
                "%s%s/%s/", getKernelHost(), "GalaxyNexus", androidRelease);
    }

    @Override public String getPlatform() {
        return App.getResString(R.string.tuna_xda_url);
    }

    @Override public AbstractColors getColorsInstance() {
        // TunaColors is created on the first call and reused afterwards.
        if(colors == null) {
            colors = new TunaColors();
        }

        return colors;
    }

    @Override public PerAppProfilesAbstract getPerAppProfilesInstance() {
        if(perAppProfiles == null) {
            perAppProfiles = new OmapThrottleProfiles();
        }

        return perAppProfiles;
    }

    @Override public String getTempNotSupported() {
        String temp = FileUtils.readFileOrDefault("/sys/devices/platform/omap/omap_temp_sensor.0/temperature");
        // sensor reports millidegrees
        temp = String.valueOf(Integer.parseInt(temp) / 1000);

        // Integer division truncates toward zero: "45678" becomes "45", and "-500" becomes "0".
        // Text that is not a plain integer, including surrounding whitespace, makes parseInt throw
        // NumberFormatException.
        return TemperatureFormatter.formatTemperature(temp);
    }
}
