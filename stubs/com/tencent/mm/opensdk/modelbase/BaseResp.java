package com.tencent.mm.opensdk.modelbase;

/** Stand-in for the WeChat OpenSDK: WeChat's answer to a request, with its error code and text. */
public abstract class BaseResp {

    /** The answers' error codes. */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    public String errStr;

    public abstract int getType();
}
