package wristband;

/**
 * Short way to the band link for the alarm screen.
 */
public class WristbandHelper {

    private WristbandHelper() {
    }

    public static BleConnection getBleHelper() {
        return WristbandApplication.getBleHelper();
    }
}
