package com.cylalia.lib_core.widgets.dialsmallvideo.model;

import java.io.Serializable;

/**
 * Serializable holder of a time, a path and a sample time. TrimVideoAdapter loads path as a
 * thumbnail image.
 */
public class VideoEditInfo implements Serializable {
    public long time;//视频时间
    public String path;//视频路径
    public long sampleTime;//视频采样时间

    @Override
    public String toString() {
        // sampleTime is not included in this text.
        return "VideoEditInfo{" +
                "path='" + path + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
