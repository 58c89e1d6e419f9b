package com.renrotor.sdk.dto;

import java.io.Serializable;
import java.util.List;

/** Stand-in for the UNAD ad SDK: one ad unit of the app's ad configuration. */
public class AdItem implements Serializable {

    private String adUnitId;
    private String type;
    private boolean enable;
    private List<GameDTO> games;

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getType() {
        return type;
    }

    public boolean isEnable() {
        return enable;
    }

    public List<GameDTO> getGames() {
        return games;
    }
}
