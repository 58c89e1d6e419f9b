package com.anythink.core.api;

/** Stand-in for the TopOn (AnyThink) ad SDK: what a download confirmation is about. */
public class ATNetworkConfirmInfo {
}
