/*
 * Device profile for one handset: a fixed name, boot-image and platform resource strings, and a
 * kernel download folder. It keeps lazily created MakoColors and InteractiveKgslProfiles in
 * inherited fields and reads the temperature from thermal_zone7. Frequency setters are not
 * overridden, so the DeviceProfile versions apply.
 */
package com.cynetor.kernel.devices;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.AbstractColors;
import com.cynetor.kernel.abstracts.DeviceProfile;
import com.cynetor.kernel.abstracts.PerAppProfilesAbstract;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.color_control.MakoColors;
import com.cynetor.kernel.profiles.InteractiveKgslProfiles;
import com.cynetor.kernel.utils.FileUtils;
import com.cynetor.kernel.utils.TemperatureFormatter;

import java.util.Locale;

public class MakoDevice extends DeviceProfile {

    @Override public boolean isSupported() {
        return true;
    }

    @Override public String getDevice() {
        return "Nexus 4";
    }

    @Override public String getRootDir() {
        return App.getResString(R.string.mako_boot_img_blk);
    }

    @Override public String getBaseDir() {
        // Nothing separates host and folder, so host "h/" with release "r" gives "h/" + folder +
        // "/r/".
        return String.format(Locale.US,
                "%s%s/%s/", getKernelHost(), "Nexus4", androidRelease);
    }

    @Override public String getPlatform() {
        return App.getResString(R.string.mako_xda_url);
    }

    @Override public AbstractColors getColorsInstance() {
        // MakoColors is made on the first call and reused afterwards through the inherited field.
        if(colors == null) {
            colors = new MakoColors();
        }

        return colors;
    }

    @Override public PerAppProfilesAbstract getPerAppProfilesInstance() {
        if(perAppProfiles == null) {
            perAppProfiles = new InteractiveKgslProfiles();
        }

        return perAppProfiles;
    }

    @Override public String getTempNotSupported() {
        // The sysfs text is handed to TemperatureFormatter unparsed.
        String temp = FileUtils.readFileOrDefault("/sys/devices/virtual/thermal/thermal_zone7/temp");

        return TemperatureFormatter.formatTemperature(temp);
    }
}
