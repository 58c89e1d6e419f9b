package app.bean;

/**
 * One blood oxygen reading from the HeTang band: the time in milliseconds and the saturation in
 * percent.
 */
public class HeTangOxygenRecord {
    private long timestamp;
    private int oxygen;

    public int getOxygen() {
        return oxygen;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setOxygen(int oxygen) {
        this.oxygen = oxygen;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
