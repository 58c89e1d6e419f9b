package app.bluetooth;

import java.util.UUID;

/**
 * Descriptor UUIDs of the phone's GATT server.
 */
public class DescriptorUuids {

    /**
     * Client Characteristic Configuration (Bluetooth SIG, 0x2902).
     */
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private DescriptorUuids() {
    }
}
