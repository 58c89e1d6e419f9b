package com.cylalia.lib_core.bean.dial;

/**
 * Result of watchFace/custom/create: the id the server gave the custom watch face and the address
 * of the built dial file to download and install.
 */
public class DialCustomUploadResp {
    private long id;
    private String file;

    public String getFile() {
        return file;
    }

    public long getId() {
        return id;
    }
}
