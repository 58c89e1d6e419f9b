package com.tencent.tauth;

/** Stand-in for Tencent QQ connect under its obfuscated name b (IUiListener). */
public interface b_2 {

    void a(Object response);

    void a(d_2 error);

    void onCancel();
}
