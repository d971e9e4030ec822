/*
 * Device profile for one handset that supplies only a name, resource strings, a download folder
 * and a lazily created InteractiveBoostProfile. Colours, temperature and frequency methods are not
 * overridden, so the DeviceProfile versions apply.
 */
package com.cynetor.kernel.devices;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.DeviceProfile;
import com.cynetor.kernel.abstracts.PerAppProfilesAbstract;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.profiles.InteractiveBoostProfile;

import java.util.Locale;

public class MantaDevice extends DeviceProfile {

    @Override public boolean isSupported() {
        return true;
    }

    @Override public String getDevice() {
        return "Nexus 10";
    }

    @Override public String getRootDir() {
        return App.getResString(R.string.manta_boot_img_blk);
    }

    @Override public String getBaseDir() {
        // Host and folder are joined directly, so host "h/" and release "r" yield "h/" + folder +
        // "/r/".
        return String.format(Locale.US,
                "%s%s/%s/", getKernelHost(), "Nexus10", androidRelease);
    }

    @Override public String getPlatform() {
        return App.getResString(R.string.manta_xda_url);
    }

    @Override public PerAppProfilesAbstract getPerAppProfilesInstance() {
        // Created once while the inherited field is null and returned on every later call.
        if(perAppProfiles == null) {
            perAppProfiles = new InteractiveBoostProfile();
        }

        return perAppProfiles;
    }

}
