package com.cylalia.lib_core.http.bean;

import java.util.List;

/**
 * Answer of point/pointReceive and point/complete: the new point total and the updated missions.
 */
public class IntegralReceiveResponse {
    private int point;
    private List<IntegralHomePageResponse.MissionCategoriesDTO.MissionsDTO> missions;

    public int getPoint() {
        return point;
    }

    public List<IntegralHomePageResponse.MissionCategoriesDTO.MissionsDTO> getMissions() {
        return missions;
    }
}
