package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK: what the SDK may read of the device. */
public abstract class KsCustomController {
}
