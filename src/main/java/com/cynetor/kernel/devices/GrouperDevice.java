/*
 * Device profile for one handset: fixed name, resource strings and download folder, a lazily
 * created GpuOverclockProfiles, and a temperature read from an I2C sensor file. It does not
 * override getColorsInstance, so the DeviceProfile version applies.
 */
package com.cynetor.kernel.devices;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.DeviceProfile;
import com.cynetor.kernel.abstracts.PerAppProfilesAbstract;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.profiles.GpuOverclockProfiles;
import com.cynetor.kernel.utils.FileUtils;
import com.cynetor.kernel.utils.TemperatureFormatter;

import java.util.Locale;

public class GrouperDevice extends DeviceProfile {

    @Override public boolean isSupported() {
        return true;
    }

    @Override public String getDevice() {
        return "Nexus 7 2012";
    }

    @Override public String getRootDir() {
        return App.getResString(R.string.grouper_boot_img_blk);
    }

    @Override public String getBaseDir() {
        // The host must end with "/", since nothing separates it from the folder; host "h/" and
        // release "r" give "h/" + folder + "/r/".
        return String.format(Locale.US,
                "%s%s/%s/", getKernelHost(), "Nexus7", androidRelease);
    }

    @Override public String getPlatform() {
        return App.getResString(R.string.grouper_xda_url);
    }

    @Override public PerAppProfilesAbstract getPerAppProfilesInstance() {
        if(perAppProfiles == null) {
            perAppProfiles = new GpuOverclockProfiles();
        }

        return perAppProfiles;
    }

    @Override public String getTempNotSupported() {
        String temp = FileUtils.readFileOrDefault(
                "/sys/devices/platform/tegra-i2c.4/i2c-4/4-004c/temperature");
        // A null separator makes StringUtils.split break on whitespace, keeping only the first
        // token; "41 C" becomes "41". A blank reading yields an empty array, so [0] throws
        // ArrayIndexOutOfBoundsException.
        temp = org.apache.commons.lang3.StringUtils.split(temp, (String) null)[0];

        return TemperatureFormatter.formatTemperature(temp);
    }
}
