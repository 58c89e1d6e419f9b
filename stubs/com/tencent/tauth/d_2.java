package com.tencent.tauth;

/** Stand-in for Tencent QQ connect under its obfuscated name d (UiError): why a call failed. */
public class d_2 {

    public final int a;
    public final String b;

    public d_2(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
