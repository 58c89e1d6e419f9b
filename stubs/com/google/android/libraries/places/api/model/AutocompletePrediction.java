package com.google.android.libraries.places.api.model;

/** Stand-in for the Places SDK: one place that matches a search, by id. */
public final class AutocompletePrediction {

    private final String placeId;

    public AutocompletePrediction(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceId() {
        return placeId;
    }
}
