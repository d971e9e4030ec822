/*
 * Parses dumpsys output line by line and ranks apps by their estimated power use.
 */
package loaders;

import android.content.pm.PackageManager;

import com.cynetor.kernel.application.App;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Background loaders of the battery screens; kind 3 reads the apps' estimated power use since the
 * last charge from "dumpsys batterystats --charged" as {uid, mAh} pairs, largest first. It gives
 * null without the DUMP permission, which dumpsys needs.
 */
public class AppStatsLoader implements Callable<List<String[]>> {
    /**
     * Matches indented lines such as "  Uid u0a123: 45.6", capturing the uid and its mAh figure; a
     * line without leading whitespace is not matched.
     */
    private static final Pattern UID_LINE = Pattern.compile("^\\s+Uid (\\S+): ([0-9.]+)");

    private final int kind;

    public AppStatsLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public List<String[]> call() throws Exception {
        // A null result differs from an empty list, which means the section held no matching
        // lines.
        if (App.context.checkCallingOrSelfPermission("android.permission.DUMP")
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        List<String[]> usage = new ArrayList<>();
        // Stderr is merged into stdout so that one reader drains the whole process output.
        Process process = new ProcessBuilder("dumpsys", "batterystats", "--charged")
                .redirectErrorStream(true).start();
        try (BufferedReader reader =
                new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            boolean inPowerUse = false;
            String line;
            while ((line = reader.readLine()) != null) {
                // Collecting starts at the "Estimated power use" heading and stops at the first
                // blank line after it; lines before the heading are ignored.
                if (line.trim().startsWith("Estimated power use")) {
                    inPowerUse = true;
                } else if (inPowerUse && line.trim().isEmpty()) {
                    break;
                } else if (inPowerUse) {
                    Matcher matcher = UID_LINE.matcher(line);
                    if (matcher.find()) {
                        usage.add(new String[]{matcher.group(1), matcher.group(2)});
                    }
                }
            }
        }
        // Waits for the process to exit only after its output is read to the end; the exit code is
        // not looked at.
        process.waitFor();
        // Sorts by the parsed value, largest first: "45.6" comes before "3.2".
        usage.sort((a, b) -> Double.compare(Double.parseDouble(b[1]), Double.parseDouble(a[1])));
        return usage;
    }
}
