/*
 * Wraps the given data as a WearCommonEvent and uploads it through the ThingCommunicate supplied
 * to the constructor. Its identifier is the same one DownCmdHandler replies to.
 */
package com.fd.Aliiot.core.service;

import com.fd.Aliiot.core.business.ThingCommunicate;
import com.fd.Aliiot.core.entity.WearCommonEvent;

public class RideYardService {
    private ThingCommunicate thingCommunicate;

    public RideYardService(ThingCommunicate thingCommunicate) {
        this.thingCommunicate = thingCommunicate;
    }

    /**
     * Outside code cannot build an instance without a ThingCommunicate.
     */
    private RideYardService() {
    }

    public void uploadData(String data, String trackId) {
        WearCommonEvent wearCommonEvent = new WearCommonEvent();
        wearCommonEvent.setEventIdentifier("AlipayRideyard");
        wearCommonEvent.setEventContent(data);
        // A null trackId leaves the event's own default in place.
        if(trackId!=null){
            wearCommonEvent.setTrackId(trackId);
        }
        thingCommunicate.wearCommonEventUpload(wearCommonEvent);
    }
}
