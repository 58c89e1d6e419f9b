package com.anythink.nativead.api;

/** Stand-in for the TopOn (AnyThink) ad SDK: the texts and images of a native ad. */
public interface ATNativeMaterial {
}
