package com.tencent.tauth;

/** Stand-in for Tencent QQ connect: told the outcome of a QQ sign-in. */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
