package com.iab.omid.library.mmadbridge.adsession;

/** Stand-in for the IAB Open Measurement SDK: why a view may cover an ad (used as a type only). */
public enum FriendlyObstructionPurpose {
}
