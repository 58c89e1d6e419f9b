package com.anythink.nativead.api;

/** Stand-in for the TopOn (AnyThink) ad SDK: the views of a self-rendered native ad. */
public class ATNativePrepareInfo {
}
