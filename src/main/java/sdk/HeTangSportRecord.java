package sdk;

import java.util.List;

/**
 * One workout from the HeTang band: its start time in milliseconds, type, totals (steps,
 * calories, distance, duration) and its slices.
 */
public class HeTangSportRecord {

    private long timestamp;
    private int sportType;
    private int steps;
    private float calorie;
    private float distance;
    private int duration;
    private List<SportItemRecord> sportItems;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public float getCalorie() {
        return calorie;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<SportItemRecord> getSportItems() {
        return sportItems;
    }

    public void setSportItems(List<SportItemRecord> sportItems) {
        this.sportItems = sportItems;
    }
}
