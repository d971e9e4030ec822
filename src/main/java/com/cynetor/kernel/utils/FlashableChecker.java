/*
 * Two independent zip checks, each returning false instead of throwing.
 */
package com.cynetor.kernel.utils;

import org.zeroturnaround.zip.ZipUtil;

import java.io.File;
import java.util.zip.ZipFile;

/** Checks a kernel zip before it is flashed. */
public final class FlashableChecker {

    private FlashableChecker() {
    }

    /** True when the file at the path is an AnyKernel zip: it holds anykernel.sh. */
    public static boolean verifyPath(String path) {
        File file = new File(path);
        try {
            // isFile comes first, so a missing path or a folder gives false without opening
            // anything.
            return file.isFile() && ZipUtil.containsEntry(file, "anykernel.sh");
        } catch (Exception e) {
            return false;
        }
    }

    /** True when the file is a whole, readable zip archive. */
    public static boolean verifyFile(File file) {
        try (ZipFile zip = new ZipFile(file)) {
            // An archive that opens but has no entries also counts as not whole;
            // try-with-resources closes it on every path.
            return zip.size() > 0;
        } catch (Exception e) {
            return false;
        }
    }
}
