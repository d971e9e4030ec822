package flashable;

import com.cynetor.kernel.utils.FlashableChecker;

import java.io.File;

/** Tells what kind of kernel file a path holds. */
public final class FlashableUtils {

    private FlashableUtils() {
    }

    /** A raw boot image, written straight to the boot partition: the name ends in ".img". */
    public static boolean isRawImage(String path) {
        return path.endsWith(".img");
    }

    /** An AnyKernel zip. */
    public static boolean isFlashableZip(File file) {
        return FlashableChecker.verifyPath(file.getAbsolutePath());
    }
}
