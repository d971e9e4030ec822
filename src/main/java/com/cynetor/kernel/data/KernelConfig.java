/*
 * Builds a kernel zip's checksum URL from the kernel host, App.device's base directory and a name
 * chosen by version.
 */
package com.cynetor.kernel.data;

import com.cynetor.kernel.abstracts.DeviceProfile;
import com.cynetor.kernel.application.App;

/** Where this device's kernel files lie on the kernel host. */
public final class KernelConfig {

    private static final Links LINKS = new Links();

    private KernelConfig() {
    }

    public static Links getLinks() {
        return LINKS;
    }

    public static final class Links {

        /**
         * The published checksum of a kernel zip, beside the zip: "r42" gives fk-r42.zip.md5, any
         * other version v gives flashkernel-vv.zip.md5.
         */
        public String getMd5Url(String version) {
            // startsWith is case-sensitive: "5.1" gives flashkernel-v5.1, and "R42" also takes the
            // flashkernel-v branch.
            String name = version.startsWith("r") ? "fk-" + version : "flashkernel-v" + version;
            // Parts are joined as they are, so any separators must already be in the host and base
            // directory strings.
            return DeviceProfile.getKernelHost() + App.device.getBaseDir() + "zips/" + name + ".zip.md5";
        }
    }
}
