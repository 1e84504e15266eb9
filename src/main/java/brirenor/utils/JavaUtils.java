/*
 * Formats a byte count as a readable string with a binary unit prefix, optionally in bits and per
 * second.
 */
package brirenor.utils;

import java.util.Locale;

public class JavaUtils {

    public static String parseTraffic(double value, boolean bits, boolean perSecond) {
        String nmb;
        // Thresholds below then compare the bit count, still using 1024-based limits.
        if (bits)
            value *= 8;
        if (value < AppConfigs.KILO_BYTE) {
            // The default locale decides the decimal separator, so output may show a comma.
            nmb = String.format(Locale.getDefault(), "%.1f " + (!bits ? "B" : "b") + (!perSecond ? "" : "/s"), value);
        } else if (value < AppConfigs.MEGA_BYTE) {
            // For example 1536 bytes, bits false, perSecond true gives "1.5 KB/s".
            nmb = String.format(Locale.getDefault(), "%.1f K" + (!bits ? "B" : "b") + (!perSecond ? "" : "/s"), value / AppConfigs.KILO_BYTE);
        } else if (value < AppConfigs.GIGA_BYTE) {
            nmb = String.format(Locale.getDefault(), "%.1f M" + (!bits ? "B" : "b") + (!perSecond ? "" : "/s"), value / AppConfigs.MEGA_BYTE);
        } else {
            // The gigabyte case uses two decimals and catches all larger values.
            nmb = String.format(Locale.getDefault(), "%.2f G" + (!bits ? "B" : "b") + (!perSecond ? "" : "/s"), value / AppConfigs.GIGA_BYTE);
        }
        return nmb;
    }
}
