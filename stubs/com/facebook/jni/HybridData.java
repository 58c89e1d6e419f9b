package com.facebook.jni;

/**
 * Stand-in for fbjni: the handle a Java object keeps on its native half.
 */
public class HybridData {
}
