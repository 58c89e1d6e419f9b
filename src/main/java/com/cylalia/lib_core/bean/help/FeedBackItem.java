package com.cylalia.lib_core.bean.help;

/**
 * One message of a feedback conversation (feedback/queryFeedback): who wrote it (userType 1 is the
 * user), the text, the attached image paths joined by commas and the time in milliseconds.
 */
public class FeedBackItem {
    private int userType;
    private String content;
    private String imgs;
    private long createTime;

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getImgs() {
        return imgs;
    }

    public int getUserType() {
        return userType;
    }
}
