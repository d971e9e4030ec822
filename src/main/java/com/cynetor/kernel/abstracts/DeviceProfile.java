/*
 * Per-device description of kernel paths and CPU controls, chosen by createForDevice from
 * Build.DEVICE. The base class reports itself unsupported, uses an empty base directory and builds
 * download paths by prefixing that directory to revision-based file names. It lazily creates the
 * shared colors and per-app profile objects, and it caches the frequency and governor lists
 * obtained from CpuUtils. The frequency setters turn offline cores online before writing the
 * limit, sending one shell block per core.
 */
package com.cynetor.kernel.abstracts;

import android.os.Build;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.devices.AnglerDevice;
import com.cynetor.kernel.devices.BaconDevice;
import com.cynetor.kernel.devices.BullheadDevice;
import com.cynetor.kernel.devices.FloDevice;
import com.cynetor.kernel.devices.GrouperDevice;
import com.cynetor.kernel.devices.HammerheadDevice;
import com.cynetor.kernel.devices.MakoDevice;
import com.cynetor.kernel.devices.MantaDevice;
import com.cynetor.kernel.devices.ShamuDevice;
import com.cynetor.kernel.devices.TunaDevice;
import com.cynetor.kernel.utils.CpuUtils;
import com.cynetor.kernel.utils.FileUtils;
import com.cynetor.kernel.utils.ShellUtils;

import java.util.ArrayList;
import java.util.Locale;

public class DeviceProfile {
    /*

        ***** DEVICE VARIABLES *****

     */
    public boolean isSupported() {
        // The fallback profile for unknown devices reports false. Subclasses override it.
        return false;
    }


    // Device
    public String getDevice() {
        return Build.DEVICE;
    }


    // Directories
    public String getRootDir() {
        // Both directories are empty here, so the path builders below yield bare relative names
        // unless a subclass overrides getBaseDir.
        return "";
    }

    public String getBaseDir() {
        return "";
    }

    /** Base URL of the kernel host; the "kernel_host" preference points it elsewhere. */
    public static String getKernelHost() {
        // Without a stored "kernel_host" value, the kernel_host_url string resource is returned.
        return App.prefs.getString("kernel_host", App.getResString(R.string.kernel_host_url));
    }

    public String getPlatform() {
        return "";
    }

    public String getBootImagePath(String revisionNumber) {
        // With an empty base directory, revision "42" gives "boot-r42.img". The two builders below
        // follow the same pattern under "zips/" and "anyKernel/".
        return getBaseDir() + String.format(Locale.US, "boot-r%s.img", revisionNumber);
    }

    public String getNightlyZipPath(String revisionNumber) {
        return getBaseDir() + String.format(Locale.US,"zips/franco.Kernel-nightly-r%s.zip", revisionNumber);
    }

    public String getAnyKernelPath(String revisionNumber) {
        return getBaseDir() + String.format(Locale.US,"anyKernel/fk-r%s-anykernel2.zip", revisionNumber);
    }

    public String getVersionFilePath() {
        return getBaseDir() + "appfiles/version";
    }

    public String getChangelogPath() {
        return getBaseDir() + "appfiles/changelog.xml";
    }

    // Device Profiles
    protected AbstractColors colors;
    protected PerAppProfilesAbstract perAppProfiles;

    /**
     * Created lazily on first request. A subclass can assign the protected field earlier so that
     * this getter returns its own instance. Nothing synchronizes the check.
     */
    public AbstractColors getColorsInstance() {
        if (colors == null) {
            colors = new AbstractColors();
        }

        return colors;
    }

    public PerAppProfilesAbstract getPerAppProfilesInstance() {
        if (perAppProfiles == null) {
            perAppProfiles = new PerAppProfilesAbstract();
        }

        return perAppProfiles;
    }

    // Cached lists
    protected ArrayList cachedFiles;
    protected ArrayList cachedTunables;
    protected ArrayList cachedLogs;

    public String getTempNotSupported() {
        return App.getResString(R.string.temp_not_supported);
    }

    /*

        ***** Optional CPU Frequency List  *****

     */
    public final int statusUnknown = -1;
    public final int statusOff = 0;
    public final int statusOn = 1;

    /**
     * volatile makes a write on one thread visible to readers on others. SocTunablesAbstract
     * checks this flag before probing the low cluster CPU.
     */
    public volatile boolean initialized = false;
    // First three characters of the release, or one when the release is that short
    public static final String androidRelease = Build.VERSION.RELEASE.substring(0, Build.VERSION.RELEASE.length() > 1 ? Math.min(3, Build.VERSION.RELEASE.length()) : 1);

    public boolean isInitialized() {
        return initialized;
    }

    public void setMaxFrequency(String value, int core) {
        // One block per available processor. Every core from 0 to availableProcessors-1 receives
        // the value.
        final String[] blocks = new String[Runtime.getRuntime().availableProcessors()];

        for (int i = 0; i < Runtime.getRuntime().availableProcessors(); i++) {
            // If core is off, turn it on before echoing the new freq
            final String path = String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/online", i);
            final String echoOnline = App.getFormattedString(R.string.echo, path, 1);
            final String echoMaxFreq = String.format(Locale.US, "echo %s > /sys/devices/system/cpu/cpu%d/cpufreq/scaling_max_freq", value, i);

            // A core whose online file reads "0" gets the online write first, in the same block,
            // so the scaling write reaches a running core. With four cores and cpu2 offline, only
            // blocks[2] has two commands.
            if (FileUtils.readFileOrDefault(path).equals("0")) {
                blocks[i] = echoOnline + "\n" + echoMaxFreq;
            }else {
                blocks[i] = echoMaxFreq;
            }
        }

        // All blocks go to ShellUtils in a single call.
        ShellUtils.runCommands(blocks);
    }

    public void setMinFrequency(String value, int core) {
        // Mirrors setMaxFrequency but writes scaling_min_freq.
        final String[] blocks = new String[Runtime.getRuntime().availableProcessors()];

        for (int i = 0; i < Runtime.getRuntime().availableProcessors(); i++) {
            // If core is off, turn it on before echoing the new freq
            final String path = String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/online", i);
            final String echoOnline = App.getFormattedString(R.string.echo, path, 1);
            final String echoMinFreq = String.format(Locale.US, "echo %s > /sys/devices/system/cpu/cpu%d/cpufreq/scaling_min_freq", value, i);

            if (FileUtils.readFileOrDefault(path).equals("0")) {
                blocks[i] = echoOnline + "\n" + echoMinFreq;
            }else {
                blocks[i] = echoMinFreq;
            }
        }

        ShellUtils.runCommands(blocks);
    }

    public ArrayList getCachedFiles() {
        // The low cluster frequency list is computed once per profile and then reused.
        if (this.cachedFiles == null) {
            this.cachedFiles = CpuUtils.getLowClusterFrequencies();
        }
        return this.cachedFiles;
    }

    /**
     * The base profile has no such list and returns null.
     */
    public ArrayList getUnusedList() { return null; }

    public ArrayList getCachedTunables() {
        // The governor list is cached in the cachedLogs field, while cachedTunables stays
        // untouched.
        if (this.cachedLogs == null) {
            this.cachedLogs = CpuUtils.getGovernors();
        }
        return this.cachedLogs;
    }

    public static DeviceProfile createForDevice() {
        final DeviceProfile profile;

        // Maps device codenames to subclasses, with several codenames sharing one class, for
        // example "maguro", "toro" and "toroplus". Any other name gets a base DeviceProfile, whose
        // isSupported is false. Each call creates a new instance.
        switch (Build.DEVICE) {
            case "maguro":
            case "toro":
            case "toroplus":
                profile = new TunaDevice();
                break;

            case "mako":
                profile = new MakoDevice();
                break;

            case "grouper":
            case "tilapia":
                profile = new GrouperDevice();
                break;

            case "manta":
                profile = new MantaDevice();
                break;

            case "flo":
            case "deb":
                profile = new FloDevice();
                break;

            case "hammerhead":
                profile = new HammerheadDevice();
                break;

            case "A0001":
            case "bacon":
                profile = new BaconDevice();
                break;

            case "shamu":
                profile = new ShamuDevice();
                break;

            case "angler":
                profile = new AnglerDevice();
                break;

            case "bullhead":
                profile = new BullheadDevice();
                break;

            default:
                profile = new DeviceProfile();
                break;
        }

        return profile;
    }
}
