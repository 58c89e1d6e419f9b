package com.renrotor.sdk.dto;

import java.io.Serializable;

/** Stand-in for the UNAD ad SDK: a game of a game ad unit. */
public class GameDTO implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
