package app.bean;

/**
 * Steps of one time slot from the HeTang band: the slot's time in milliseconds, the steps, the
 * calories and the distance.
 */
public class HeTangStepRecord {
    private long timestamp;
    private int step;
    private float calorie;
    private float distance;

    public float getCalorie() {
        return calorie;
    }

    public float getDistance() {
        return distance;
    }

    public int getStep() {
        return step;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
