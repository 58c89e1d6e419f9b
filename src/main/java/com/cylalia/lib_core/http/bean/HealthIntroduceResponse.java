package com.cylalia.lib_core.http.bean;

import java.util.List;

/**
 * One health-science category with its articles (found/imageText/queryList).
 */
public class HealthIntroduceResponse {
    private String categoryTitle;
    private List<HealthIntroduce> imageTextList;

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public List<HealthIntroduce> getImageTextList() {
        return imageTextList;
    }
}
