package com.fd.Aliiot.core.entity;

/**
 * Stand-in for the Aliyun IoT bridge: the params of a WearCommonEvent post. The getters give the
 * JSON fields.
 */
public class WearCommonEvent {

    private String eventIdentifier;
    private String eventContent;
    private String trackId;

    public String getEventIdentifier() {
        return eventIdentifier;
    }

    public void setEventIdentifier(String eventIdentifier) {
        this.eventIdentifier = eventIdentifier;
    }

    public String getEventContent() {
        return eventContent;
    }

    public void setEventContent(String eventContent) {
        this.eventContent = eventContent;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }
}
