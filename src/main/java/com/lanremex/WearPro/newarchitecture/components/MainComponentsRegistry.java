/*
 * Creates, only through register, a Java peer whose native half initHybrid builds from the given
 * ComponentFactory, after the static block loads fabricjni.
 */
package com.lanremex.WearPro.newarchitecture.components;

import androidx.annotation.Keep;

import com.facebook.jni.HybridData;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.soloader.SoLoader;

@Keep
public class MainComponentsRegistry {

    static {
        SoLoader.loadLibrary("fabricjni");
    }

    @Keep
    private final HybridData mHybridData;

    @Keep
    private native HybridData initHybrid(ComponentFactory componentFactory);

    @Keep
    private MainComponentsRegistry(ComponentFactory componentFactory) {
        // The returned HybridData ties the native object to this instance.
        mHybridData = initHybrid(componentFactory);
    }

    @Keep
    public static MainComponentsRegistry register(ComponentFactory componentFactory) {
        return new MainComponentsRegistry(componentFactory);
    }
}
