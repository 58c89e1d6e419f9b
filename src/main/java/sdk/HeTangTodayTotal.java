package sdk;

/**
 * Today's totals from the HeTang band: time in milliseconds, steps, and calories and distance in
 * thousandths of the app's units.
 */
public class HeTangTodayTotal {

    private long timestamp;
    private int totalStep;
    private int totalCalorie;
    private int totalDistance;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getTotalStep() {
        return totalStep;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }

    public int getTotalCalorie() {
        return totalCalorie;
    }

    public void setTotalCalorie(int totalCalorie) {
        this.totalCalorie = totalCalorie;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }
}
