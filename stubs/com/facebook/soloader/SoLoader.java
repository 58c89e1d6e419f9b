package com.facebook.soloader;

/**
 * Stand-in for SoLoader: loads a native library by its short name through the system loader,
 * which throws UnsatisfiedLinkError when the library is not on this host.
 */
public final class SoLoader {

    private SoLoader() {
    }

    public static boolean loadLibrary(String shortName) {
        System.loadLibrary(shortName);
        return true;
    }
}
