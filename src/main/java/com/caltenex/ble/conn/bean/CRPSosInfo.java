package com.caltenex.ble.conn.bean;

import java.util.List;

/**
 * SOS messages the watch sends out, at most three.
 */
public class CRPSosInfo {
    private List<String> msgList;

    public CRPSosInfo(List<String> msgList) {
        this.msgList = msgList;
    }

    public List<String> getMsgList() {
        return msgList;
    }
}
