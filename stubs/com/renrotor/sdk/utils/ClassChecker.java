package com.renrotor.sdk.utils;

/** Stand-in for the UNAD ad SDK: whether a class is on the class path. */
public final class ClassChecker {

    private ClassChecker() {
    }

    public static boolean isClassPresent(String className) {
        try {
            Class.forName(className, false, ClassChecker.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
