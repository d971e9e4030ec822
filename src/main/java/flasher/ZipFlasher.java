package flasher;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.AnyKernelInstaller;
import com.cynetor.kernel.utils.ShellUtils;

import org.zeroturnaround.zip.ZipUtil;

import java.io.File;
import java.util.Arrays;

/**
 * Flashes an AnyKernel zip and waits for it: unpacks it into the data directory's tmp/anykernel and
 * runs AnyKernelInstaller's install commands in the root shell. True when they all succeeded; the
 * device then reboots if asked.
 */
public final class ZipFlasher {

    private ZipFlasher() {
    }

    public static boolean flash(String path, boolean reboot) {
        File anyKernelLoc = new File(App.context.getApplicationInfo().dataDir + "/tmp/anykernel");
        anyKernelLoc.mkdirs();
        try {
            ZipUtil.unpack(new File(path), anyKernelLoc);
        } catch (Exception e) {
            return false;
        }
        boolean ok = c.a.a.Shell.exec(Arrays.asList(AnyKernelInstaller.getInstallCommands())).exitCode == 0;
        if (ok && reboot) {
            ShellUtils.shutdown();
        }
        return ok;
    }
}
