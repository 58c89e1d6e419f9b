package com.cylalia.lib_core.http.bean;

/**
 * Body of feedback/newAdd.
 */
public class FeedBack {
    private Integer app;
    private int appSystem;
    private int sessionId;
    private String content;
    private String[] imgs;
    private String contact;
    private String log;
    private String extraInfo;

    public void setApp(Integer app) {
        this.app = app;
    }

    public void setAppSystem(int appSystem) {
        this.appSystem = appSystem;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgs(String[] imgs) {
        this.imgs = imgs;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
