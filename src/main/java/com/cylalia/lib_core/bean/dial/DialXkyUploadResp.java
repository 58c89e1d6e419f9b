/*
 * Plain holder for two path strings that are null until set, with only the default constructor.
 */
package com.cylalia.lib_core.bean.dial;

public class DialXkyUploadResp {
    /**
     * Nothing links the two paths; each setter changes only its own field.
     */
    private String displayImagePath;
    private String originImagePath;

    public String getDisplayImagePath() {
        return displayImagePath;
    }

    public void setDisplayImagePath(String displayImagePath) {
        this.displayImagePath = displayImagePath;
    }

    public String getOriginImagePath() {
        return originImagePath;
    }

    public void setOriginImagePath(String originImagePath) {
        this.originImagePath = originImagePath;
    }
}
