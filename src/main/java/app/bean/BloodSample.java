package app.bean;

/**
 * One blood pressure reading from the HeTang band: the time in milliseconds and the systolic and
 * diastolic pressure in mmHg.
 */
public class BloodSample {
    private long timestamp;
    private int systolic;
    private int diastolic;

    public int getDiastolic() {
        return diastolic;
    }

    public int getSystolic() {
        return systolic;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setDiastolic(int diastolic) {
        this.diastolic = diastolic;
    }

    public void setSystolic(int systolic) {
        this.systolic = systolic;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
