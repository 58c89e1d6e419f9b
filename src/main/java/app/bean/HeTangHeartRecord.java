package app.bean;

/**
 * One heart rate reading from the HeTang band: the time in milliseconds and the beats per minute.
 */
public class HeTangHeartRecord {
    private long timestamp;
    private int heart;

    public int getHeart() {
        return heart;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
