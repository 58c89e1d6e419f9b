package app.bluetooth;

import java.util.UUID;

/**
 * Service UUIDs of the phone's GATT server and of the proximity link.
 */
public class ServiceUuids {

    /**
     * Current Time Service (Bluetooth SIG, 0x1805).
     */
    public static final UUID CURRENT_TIME = UUID.fromString("00001805-0000-1000-8000-00805f9b34fb");

    /**
     * The watch maker's time format service. The code does not show its UUID, so it is unset
     * (null) and the GATT server leaves the service out.
     */
    public static final UUID TIME_FORMAT = null;

    /**
     * Immediate Alert Service (Bluetooth SIG, 0x1802), the service the proximity link alerts
     * through.
     */
    public static final UUID MAIN_SERVICE = UUID.fromString("00001802-0000-1000-8000-00805f9b34fb");

    /**
     * Tx Power Service (Bluetooth SIG, 0x1804), whose signed one-byte level the proximity link
     * reads.
     */
    public static final UUID VALUE_SERVICE = UUID.fromString("00001804-0000-1000-8000-00805f9b34fb");

    private ServiceUuids() {
    }
}
