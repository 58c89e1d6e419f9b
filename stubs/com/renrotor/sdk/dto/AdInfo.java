package com.renrotor.sdk.dto;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the UNAD ad SDK: the app's ad configuration, its status and ad units. */
public class AdInfo {

    private final String status;
    private final List<AdItem> adUnits;

    public AdInfo(String status, List<AdItem> adUnits) {
        this.status = status;
        this.adUnits = new ArrayList<>(adUnits);
    }

    public String getStatus() {
        return status;
    }

    public List<AdItem> getAdUnits() {
        return adUnits;
    }
}
