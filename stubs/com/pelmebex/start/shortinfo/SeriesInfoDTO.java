package com.pelmebex.start.shortinfo;

/** Stand-in for the Mg short-play SDK: a short drama series, as read from JSON. */
public class SeriesInfoDTO {

    private Long seriesId;

    public Long getSeriesId() {
        return seriesId;
    }
}
