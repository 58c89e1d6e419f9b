package com.google.android.gms.maps.model;

/** Stand-in for the Google Maps SDK: a round end of a polyline. */
public final class RoundCap {
}
