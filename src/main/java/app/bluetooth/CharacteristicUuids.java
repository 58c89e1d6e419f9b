package app.bluetooth;

import java.util.UUID;

/**
 * Characteristic UUIDs of the phone's GATT server and of the proximity link.
 */
public class CharacteristicUuids {

    /**
     * Current Time (Bluetooth SIG, 0x2A2B).
     */
    public static final UUID CURRENT_TIME = UUID.fromString("00002a2b-0000-1000-8000-00805f9b34fb");

    /**
     * Local Time Information (Bluetooth SIG, 0x2A0F): time zone and DST offset.
     */
    public static final UUID TIME_ZONE = UUID.fromString("00002a0f-0000-1000-8000-00805f9b34fb");

    /**
     * Reference Time Information (Bluetooth SIG, 0x2A14).
     */
    public static final UUID REFERENCE_TIME = UUID.fromString("00002a14-0000-1000-8000-00805f9b34fb");

    /**
     * The watch maker's time format characteristic. The code does not show its UUID, so it is
     * unset (null).
     */
    public static final UUID TIME_FORMAT = null;

    /**
     * Alert Level (Bluetooth SIG, 0x2A06) of the Immediate Alert Service.
     */
    public static final UUID MAIN_CHARACTERISTIC = UUID.fromString("00002a06-0000-1000-8000-00805f9b34fb");

    /**
     * Tx Power Level (Bluetooth SIG, 0x2A07), a signed byte in dBm.
     */
    public static final UUID VALUE_CHARACTERISTIC = UUID.fromString("00002a07-0000-1000-8000-00805f9b34fb");

    private CharacteristicUuids() {
    }
}
