package com.lanremex.WearPro.newarchitecture.components;

import annotations.KeepNative;

import com.facebook.jni.HybridData;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.soloader.SoLoader;

@KeepNative
public class MainComponentsRegistry {

    static {
        SoLoader.loadLibrary("fabricjni");
    }

    @KeepNative
    private final HybridData mHybridData;

    @KeepNative
    private native HybridData initHybrid(ComponentFactory componentFactory);

    @KeepNative
    private MainComponentsRegistry(ComponentFactory componentFactory) {
        mHybridData = initHybrid(componentFactory);
    }

    @KeepNative
    public static MainComponentsRegistry register(ComponentFactory componentFactory) {
        return new MainComponentsRegistry(componentFactory);
    }
}
