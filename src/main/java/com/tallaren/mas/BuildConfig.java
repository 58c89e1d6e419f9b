package com.tallaren.mas;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.tallaren.mas";
  public static final String BUILD_TYPE = "release";
  public static final String TALLAREN_GIT_HASH = "d45b8d6d";
  public static final String BUILD_TIME = "2025-04-07-10:20:38";
}
