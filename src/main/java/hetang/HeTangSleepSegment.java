package hetang;

/**
 * One stretch of sleep from the HeTang band: start and end time in milliseconds and its sleep
 * stage.
 */
public class HeTangSleepSegment {

    private long startTime;
    private long endTime;
    private int sleepStage;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getSleepStage() {
        return sleepStage;
    }

    public void setSleepStage(int sleepStage) {
        this.sleepStage = sleepStage;
    }
}
