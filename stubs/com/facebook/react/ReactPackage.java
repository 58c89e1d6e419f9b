package com.facebook.react;

/**
 * Stand-in for React Native: a package of native modules handed to the React host. The code only
 * passes packages on, so the stand-in declares no members.
 */
public interface ReactPackage {
}
