package com.fd.Aliiot.core.entity;

/**
 * Stand-in for the Aliyun IoT bridge: the params of a WearCommonCommand the platform sends. The
 * setters take the JSON fields.
 */
public class WearCommonCommand {

    private String cmdIdentifier;
    private int code;
    private String data;
    private String message;

    public String getCmdIdentifier() {
        return cmdIdentifier;
    }

    public void setCmdIdentifier(String cmdIdentifier) {
        this.cmdIdentifier = cmdIdentifier;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
