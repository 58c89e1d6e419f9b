package com.renrotor.sdk.dto;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the UNAD ad SDK: the app id and key of one ad network, read from JSON. */
public class AdnInfo {

    private final String appId;
    private final String appKey;

    private AdnInfo(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    /** Reads {"appId":..,"appKey":..}; null when the text is not such JSON. */
    public static AdnInfo parse(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return new AdnInfo(o.optString("appId", null), o.optString("appKey", null));
        } catch (JSONException e) {
            return null;
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
