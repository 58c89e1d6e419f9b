package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** Stand-in for the AMap map SDK: a camera move, worked out against the map's size. */
public final class CameraUpdate {

    /** Works out the new camera from the current one and the map's size in px. */
    interface Move {
        CameraPosition apply(CameraPosition current, int width, int height, float density);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
