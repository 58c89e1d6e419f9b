package com.pelmebex.start.interfaces;

/** Stand-in for the Mg short-play SDK: told the answer of a request to the short-play server. */
public interface IhttpCallBack {

    void onSuccess(Object json, int ret, Object[] args);

    void onError(String url, int errid, int ret, Object[] args);
}
