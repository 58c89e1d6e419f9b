package com.facebook.react;

import com.facebook.jni.HybridData;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for React Native: the delegate that makes TurboModules from a list of packages. On
 * creation it keeps the packages, loads the subclass's native libraries and then its native half.
 */
public abstract class ReactPackageTurboModuleManagerDelegate {

    private final List<ReactPackage> packages;

    private final HybridData hybridData;

    protected ReactPackageTurboModuleManagerDelegate(ReactApplicationContext reactApplicationContext,
                                                     List<ReactPackage> packages) {
        this.packages = new ArrayList<>(packages);
        maybeLoadOtherSoLibraries();
        this.hybridData = initHybrid();
    }

    protected abstract HybridData initHybrid();

    protected void maybeLoadOtherSoLibraries() {
    }

    /**
     * Makes the delegate for a context and its packages.
     */
    public abstract static class Builder {

        protected abstract ReactPackageTurboModuleManagerDelegate build(ReactApplicationContext context,
                                                                        List<ReactPackage> packages);
    }
}
