package com.tallaren.mas.service;

/** Stand-in for com.tallaren.mas: error codes of the notification relay. */
public enum NoticeCode {
    ReplyFailed(1001),
    NotAutoApp(1002);

    private final int code;

    NoticeCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
