package com.cylalia.lib_core.bean.alexa;

/**
 * One language Alexa can use on the watch: its locale tag (for example "en-US") and the string
 * resource id of its name.
 */
public class AlexaLanguage {
    private String tag;
    private Integer id;

    public AlexaLanguage(String tag, Integer id) {
        this.tag = tag;
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }
}
