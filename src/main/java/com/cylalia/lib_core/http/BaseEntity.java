package com.cylalia.lib_core.http;

/**
 * Envelope of every answer of the app's server: {"code": .., "message": .., "data": ..}.
 * SUCCESS_CODE is the one code that means success; every other code (402 token expired, the
 * login, bind and payment codes) is a failure the caller tells apart by getCode().
 */
public class BaseEntity<T> {
    /**
     * The server answers a request that went through with this code.
     */
    public static final int SUCCESS_CODE = 200;

    private int code;
    private String message;
    private T data;

    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseEntity{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
