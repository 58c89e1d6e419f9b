/*
 * Holds a set of app configuration values: a contact URL, a latest news URL, two discover URLs for
 * music and video, a timestamp and a nullable Long id. It is a plain mutable bean with a full
 * six-argument constructor and an empty one.
 */
package com.lanremex.WearPro.bean.dao;

public class AppConfigData {

    private Long id;

    private String contactUrl;      // 联系我们(常见问题)的URL

    private String latestNewsUrl;   // 最新消息的URL

    /**
     * A primitive long, so a timestamp that was never set reads as 0.
     */
    private long timestamp;


    private String discoverMusic;   // 发现控制 url music
    private String discoverVideo;   // 发现控制 url video

    public String getContactUrl() {
        return contactUrl;
    }

    public String getDiscoverMusic() {
        return discoverMusic;
    }

    public String getDiscoverVideo() {
        return discoverVideo;
    }

    public Long getId() {
        return id;
    }

    public String getLatestNewsUrl() {
        return latestNewsUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setContactUrl(String contactUrl) {
        this.contactUrl = contactUrl;
    }

    public void setDiscoverMusic(String discoverMusic) {
        this.discoverMusic = discoverMusic;
    }

    public void setDiscoverVideo(String discoverVideo) {
        this.discoverVideo = discoverVideo;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLatestNewsUrl(String latestNewsUrl) {
        this.latestNewsUrl = latestNewsUrl;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Leaves out discoverMusic and discoverVideo, so the printed form does not show those two
        // URLs.
        return "AppConfigData{" +
                "id=" + id +
                ", contactUrl='" + contactUrl + '\'' +
                ", latestNewsUrl='" + latestNewsUrl + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }

    /**
     * Argument order follows field order. The four String parameters sit in two pairs around the
     * timestamp, so two URLs of the same pair can be swapped without a compile error.
     */
    public AppConfigData(Long id, String contactUrl, String latestNewsUrl, long timestamp, String discoverMusic, String discoverVideo) {
        this.id = id;
        this.contactUrl = contactUrl;
        this.latestNewsUrl = latestNewsUrl;
        this.timestamp = timestamp;
        this.discoverMusic = discoverMusic;
        this.discoverVideo = discoverVideo;
    }

    public AppConfigData() {
    }


}
