package wristband;

/**
 * Short way to the band link for the device screen.
 */
public class WristbandSdk {

    private WristbandSdk() {
    }

    public static BleConnection getManager() {
        return WristbandApplication.getBleHelper();
    }
}
