/*
 * Checks the text JavaUtils.parseTraffic gives for byte counts on each side of every 1024
 * boundary, for bit counts and for per-second suffixes. The default Locale is saved and pinned to
 * US before each test and put back after, so the decimal separator is a point on any machine.
 */
package brirenor.utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

/** parseTraffic's 1024-based unit bands, bits and per-second suffixes. */
public class JavaUtilsTest {

    private Locale saved;

    @Before
    public void pinLocale() {
        saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    public void bytesFallIntoTheirBandAtEach1024Threshold() {
        assertEquals("0.0 B", JavaUtils.parseTraffic(0, false, false));
        assertEquals("1023.0 B", JavaUtils.parseTraffic(1023, false, false));
        assertEquals("1.0 KB", JavaUtils.parseTraffic(1024, false, false));
        assertEquals("1.5 KB", JavaUtils.parseTraffic(1536, false, false));
        assertEquals("1023.0 KB", JavaUtils.parseTraffic(1024 * 1023, false, false));
        assertEquals("1.0 MB", JavaUtils.parseTraffic(1024 * 1024, false, false));
        assertEquals("1023.0 MB", JavaUtils.parseTraffic(1024L * 1024 * 1023, false, false));
        // From the GB band on, two decimals are printed instead of one, and GB is the highest
        // unit: 2048.5 GB stays in GB.
        assertEquals("1.00 GB", JavaUtils.parseTraffic(1024L * 1024 * 1024, false, false));
        assertEquals("2048.50 GB", JavaUtils.parseTraffic(1024L * 1024 * 1024 * 2048.5, false, false));
    }

    @Test
    public void bitsAreCountedBeforeTheThresholdsAndPerSecondAddsSuffix() {
        // Bytes are multiplied by 8 before the bands are chosen: 1536 bytes = 12288 bits = 12.0
        // Kb; 127 bytes = 1016 b stays under 1024, 128 bytes = 1024 bits reaches Kb.
        assertEquals("12.0 Kb", JavaUtils.parseTraffic(1536, true, false));
        assertEquals("1016.0 b", JavaUtils.parseTraffic(127, true, false));
        assertEquals("1.0 Kb", JavaUtils.parseTraffic(128, true, false));
        assertEquals("1.5 KB/s", JavaUtils.parseTraffic(1536, false, true));
        assertEquals("800.0 b/s", JavaUtils.parseTraffic(100, true, true));
        // 128 KiB is 1048576 bits, exactly the Mb threshold; the GB row below likewise lands on
        // 1.00 Gb.
        assertEquals("1.0 Mb/s", JavaUtils.parseTraffic(128 * 1024, true, true));
        assertEquals("1.00 Gb/s", JavaUtils.parseTraffic(128L * 1024 * 1024, true, true));
    }
}
