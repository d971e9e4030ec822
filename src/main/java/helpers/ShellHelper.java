package helpers;

import common.SysFileUtils;

import text.PathUtils;

/** Tests for nodes in a sysfs directory. */
public final class ShellHelper {

    private ShellHelper() {
    }

    /** Whether the directory holds a node of that name. */
    public static boolean exists(String dir, String name) {
        return SysFileUtils.exists(PathUtils.join(dir, name));
    }
}
