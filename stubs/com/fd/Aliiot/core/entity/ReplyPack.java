package com.fd.Aliiot.core.entity;

import com.fd.Aliiot.core.common.IDGenerater;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Aliyun IoT bridge: the reply to a platform service call, a success (code 200)
 * with empty data. The getters give the JSON fields.
 */
public class ReplyPack {

    private final String id = IDGenerater.generateId();
    private final int code = 200;
    private final Map<String, Object> data = new HashMap<>();
    private String method;

    /**
     * A new success reply.
     */
    public static ReplyPack getInstance() {
        return new ReplyPack();
    }

    public String getId() {
        return id;
    }

    public int getCode() {
        return code;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
