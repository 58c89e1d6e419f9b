package com.caltenex.ble.scan.bean;

/**
 * What a watch's advertisement tells: the chip platform the watch is built on.
 */
public class CRPScanRecordInfo {

    private final McuPlatform platform;

    public CRPScanRecordInfo(McuPlatform platform) {
        this.platform = platform;
    }

    /**
     * Null when the advertisement names no known platform.
     */
    public McuPlatform getPlatform() {
        return platform;
    }

    /**
     * Chip platform of the watch. The value is the platform byte of the advertisement and is
     * stored as the watch's subtype.
     */
    public enum McuPlatform {
        PLATFORM_JIELI(1), PLATFORM_SIFLI(2);

        private final int value;

        McuPlatform(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * The platform with the given value, or null.
         */
        public static McuPlatform valueOf(int value) {
            for (McuPlatform platform : values()) {
                if (platform.value == value) {
                    return platform;
                }
            }
            return null;
        }
    }
}
