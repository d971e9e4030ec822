/*
 * Static checks and a size lookup used around kernel flashing and boot image backup.
 * isAndroidBootImage compares a file's first eight bytes with the boot image magic, and
 * isAnyKernelZip looks for anykernel.sh among a zip's entries; neither throws, and any failure
 * reads as false. getBootImageSize hands back either a plain number or shell text that the shell
 * running it has to expand.
 */
package com.cynetor.kernel.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.zip.ZipFile;

public class ArchiveUtils {

    private static final byte[] BOOT_MAGIC = {'A', 'N', 'D', 'R', 'O', 'I', 'D', '!'};

    public static boolean isAndroidBootImage(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            byte[] magic = new byte[BOOT_MAGIC.length];
            int read = 0;
            // read may return fewer bytes than asked, so the loop keeps reading; a file shorter
            // than eight bytes reaches end of stream and gives false.
            while (read < magic.length) {
                int n = in.read(magic, read, magic.length - read);
                if (n < 0) {
                    return false;
                }
                read += n;
            }
            return Arrays.equals(magic, BOOT_MAGIC);
        } catch (Exception e) {
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static boolean isAnyKernelZip(File file) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(file);
            // Only an entry named exactly anykernel.sh at the archive root counts; one inside a
            // folder has a longer entry name.
            return zip.getEntry("anykernel.sh") != null;
        } catch (Exception e) {
            return false;
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * The byte count dd copies in one block: the length of a readable image file, or, for a
     * partition only root can read, the partition size looked up by the root shell.
     */
    public static String getBootImageSize(String img) {
        File file = new File(img);
        if (file.isFile() && file.canRead() && file.length() > 0) {
            return String.valueOf(file.length());
        }
        return "$(blockdev --getsize64 " + img + ")";
    }
}
