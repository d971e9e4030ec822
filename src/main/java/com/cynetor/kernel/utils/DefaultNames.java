/*
 * Builds default names for boot image backups from the kernel release and the current time, using
 * FileUtils for the fallback read and the character cleanup.
 */
package com.cynetor.kernel.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DefaultNames {

    private static final Pattern VERSION = Pattern.compile("(?<![A-Za-z0-9])r\\d+(?![A-Za-z0-9])");

    /**
     * The kernel release (uname -r, else the release named in /proc/version). Where it carries a
     * build tag such as "r42", that tag alone is returned.
     */
    public static String getKernelVersion() {
        String release = System.getProperty("os.version");
        if (release == null || release.isEmpty()) {
            String[] words = FileUtils.readFileOrDefault("/proc/version").split("\\s+");
            release = words.length > 2 ? words[2] : "";
        }

        Matcher matcher = VERSION.matcher(release);
        String tag = null;
        // The last standalone tag wins: in "4.4.153-r12-perf-r42" both r12 and r42 match and r42
        // is returned, while "for42" or "r42b" never match because of the letter and digit guards.
        while (matcher.find()) {
            tag = matcher.group();
        }

        return tag != null ? tag : release;
    }

    public static String newBackupName() {
        // Locale.US keeps the digits ASCII whatever the device locale.
        String date = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date());
        return FileUtils.escapeShellArg(getKernelVersion() + "_" + date + ".img");
    }
}
