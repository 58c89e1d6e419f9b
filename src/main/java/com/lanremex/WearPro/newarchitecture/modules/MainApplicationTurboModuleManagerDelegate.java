/*
 * Supplies React Native's TurboModule manager with a delegate built from the app's package list,
 * whose native side is created through initHybrid and queried through canCreateTurboModule. The
 * nested Factory is what the framework calls to build it. maybeLoadOtherSoLibraries loads the
 * app's own native library before those native methods are used.
 */
package com.lanremex.WearPro.newarchitecture.modules;

import com.facebook.jni.HybridData;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.soloader.SoLoader;

import java.util.List;

/**
 * Class responsible to load the TurboModules. This class has native methods and needs a corresponding
 * C++ implementation to work correctly.
 */
public class MainApplicationTurboModuleManagerDelegate extends ReactPackageTurboModuleManagerDelegate {

  /**
   * Static, so the load-once check spans every delegate instance in the process rather than each
   * one separately.
   */
  private static volatile boolean soLibLoaded = false;

  protected MainApplicationTurboModuleManagerDelegate(
          ReactApplicationContext reactApplicationContext,
          List<ReactPackage> packages) {
    super(reactApplicationContext, packages);
  }

  @Override
  protected synchronized void maybeLoadOtherSoLibraries() {
    // 只加载一次应用模块动态库
    if (!soLibLoaded) {
      SoLoader.loadLibrary("wearnova_appmodules");
      soLibLoaded = true;
    }
  }

  @Override
  protected native HybridData initHybrid();

  native boolean canCreateTurboModule(String s);

  public static class Factory extends ReactPackageTurboModuleManagerDelegate.Builder {
    @Override
    protected MainApplicationTurboModuleManagerDelegate build(ReactApplicationContext reactApplicationContext, List<ReactPackage> packages) {
      return new MainApplicationTurboModuleManagerDelegate(reactApplicationContext, packages);
    }
  }
}
