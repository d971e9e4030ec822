/*
 * Adds a '/' only when dir has no trailing one: "/sys/a" with "b" gives "/sys/a/b", and "/sys/a/"
 * gives the same.
 */
package text;

/** Joins sysfs paths. */
public final class PathUtils {

    private PathUtils() {
    }

    /** The directory and the name with one '/' between them. */
    public static String join(String dir, String name) {
        return dir.endsWith("/") ? dir + name : dir + "/" + name;
    }
}
