/*
 * Integer division drops the remainder, so "1500500" gives "1500 MHz"; a null argument throws
 * NullPointerException from trim rather than being returned.
 */
package util;

/**
 * Value formatting for the tunable lists.
 */
public class Utils {

    /**
     * A frequency in kHz as its list entry in MHz, e.g. "1500000" gives "1500 MHz". Text that is
     * no number comes back unchanged.
     */
    public static String formatFreq(String kHz) {
        try {
            return (Long.parseLong(kHz.trim()) / 1000) + " MHz";
        } catch (NumberFormatException e) {
            return kHz;
        }
    }
}
