/*
 * Reads and tests files with a shell fallback. Each method tries java.io.File first and runs a
 * command through c.a.a.p.run only when that fails. Paths reach the shell single-quoted by quote.
 */
package common;

import com.cynetor.kernel.utils.FileUtils;

import java.io.File;
import java.util.List;

/**
 * Reads sysfs and procfs nodes: directly when this process may, otherwise through the root shell.
 */
public final class SysFileUtils {

    private SysFileUtils() {
    }

    private static String quote(String path) {
        // Each embedded quote becomes '\'' so the shell reads the path as one word: a'b turns into
        // 'a'\''b'.
        return "'" + path.replace("'", "'\\''") + "'";
    }

    /** Whether the node exists; a node this process can't see is tested through the root shell. */
    public static boolean exists(String path) {
        if (new File(path).exists()) {
            return true;
        }
        List<String> out = c.a.a.p.run("[ -e " + quote(path) + " ] && echo 1");
        // Only a first output line that reads exactly 1 after trimming counts as existing; null or
        // empty output means false.
        return out != null && !out.isEmpty() && out.get(0).trim().equals("1");
    }

    /** The node's text, trimmed; "" when it can be read neither directly nor through the root shell. */
    public static String readFile(String path) {
        File file = new File(path);
        if (file.canRead()) {
            return FileUtils.readFileOrDefault(path);
        }
        List<String> out = c.a.a.p.run("cat " + quote(path));
        if (out == null) {
            return "";
        }
        // Output lines are joined with newlines, then surrounding whitespace is trimmed.
        return String.join("\n", out).trim();
    }
}
