package app.bean;

import hetang.HeTangSleepSegment;

import java.util.List;

/**
 * One night of sleep from the HeTang band as its segments in time order, each with a start and end
 * time and a sleep stage.
 */
public class HeTangSleepDay {
    private List<HeTangSleepSegment> segments;

    public List<HeTangSleepSegment> getSegments() {
        return segments;
    }

    public void setSegments(List<HeTangSleepSegment> segments) {
        this.segments = segments;
    }
}
