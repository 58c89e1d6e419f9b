package model;

/**
 * What a HeTang band supports, from its function configuration: contacts, body temperature and
 * blood pressure measurement.
 */
public class HexUtils {

    private boolean contactSupported;
    private boolean temperatureSupported;
    private boolean pressureSupported;

    public boolean isContactSupported() {
        return contactSupported;
    }

    public void setContactSupported(boolean contactSupported) {
        this.contactSupported = contactSupported;
    }

    public boolean isTemperatureSupported() {
        return temperatureSupported;
    }

    public void setTemperatureSupported(boolean temperatureSupported) {
        this.temperatureSupported = temperatureSupported;
    }

    public boolean isPressureSupported() {
        return pressureSupported;
    }

    public void setPressureSupported(boolean pressureSupported) {
        this.pressureSupported = pressureSupported;
    }
}
