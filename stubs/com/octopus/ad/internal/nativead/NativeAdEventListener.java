package com.octopus.ad.internal.nativead;

/** Stand-in for the Octopus ad SDK: the listener of a bound native ad. */
public interface NativeAdEventListener {
}
