package com.cylalia.lib_core.bean.wx;

/**
 * Reply of the WeChat helper service carrying a result of type T in data.
 */
public class WXCallback<T> {
    private T data;

    public T getData() {
        return data;
    }
}
