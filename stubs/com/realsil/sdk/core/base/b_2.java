package com.realsil.sdk.core.base;

/**
 * Stand-in for a helper that the build placed under the Realtek SDK's package (obfuscated); the
 * code calls it before building its service notification and uses no result. Nothing is left for
 * it to do on this machine.
 */
public final class b_2 {

    private b_2() {
    }

    public static void a() {
    }
}
