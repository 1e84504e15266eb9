/*
 * Shared constants: four connection states and binary byte multiples used when formatting traffic.
 */
package brirenor.utils;

public class AppConfigs {

    public enum CONNECTION_STATES {
        CONNECTED,
        CONNECTING,
        DISCONNECTING,
        DISCONNECTED
    }
    public static final long BYTE = 1;
    /**
     * Each unit is 1024 times the previous one, so GIGA_BYTE equals 1073741824.
     */
    public static final long KILO_BYTE = BYTE * 1024;
    public static final long MEGA_BYTE = KILO_BYTE * 1024;
    public static final long GIGA_BYTE = MEGA_BYTE * 1024;
}
