package com.cylalia.lib_core.http.bean;

/**
 * Answer of user/uploadImage: the stored image URLs.
 */
public class UploadImgEntry {
    private String headImage;
    private String coverImage;

    public String getHeadImage() {
        return headImage;
    }

    public String getCoverImage() {
        return coverImage;
    }
}
