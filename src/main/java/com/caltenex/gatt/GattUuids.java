package com.caltenex.gatt;

import java.util.UUID;

/**
 * Bluetooth SIG assigned UUIDs the watch code uses.
 */
public class GattUuids {

    /**
     * Client Characteristic Configuration descriptor (0x2902).
     */
    public static final UUID CLIENT_CONFIG_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Battery service (0x180F) and its Battery Level characteristic (0x2A19).
     */
    public static final UUID BATTERY_SERVICE = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    public static final UUID BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

    /**
     * Device Information service (0x180A) and its Firmware Revision String characteristic (0x2A26).
     */
    public static final UUID DEVICE_INFORMATION_SERVICE = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    public static final UUID FIRMWARE_REVISION = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");

    private GattUuids() {
    }
}
