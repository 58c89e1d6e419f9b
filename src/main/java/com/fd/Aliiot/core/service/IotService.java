/*
 * Wraps the given data as a WearCommonEvent with identifier "iot" and uploads it through the
 * ThingCommunicate supplied to the constructor.
 */
package com.fd.Aliiot.core.service;

import com.fd.Aliiot.core.business.ThingCommunicate;
import com.fd.Aliiot.core.entity.WearCommonEvent;

public class IotService {
    private ThingCommunicate thingCommunicate;

    public IotService(ThingCommunicate thingCommunicate) {
        this.thingCommunicate = thingCommunicate;
    }

    /**
     * Outside code cannot build an instance without a ThingCommunicate.
     */
    private IotService() {
    }

    public void uploadData(String data, String trackId) {
        WearCommonEvent wearCommonEvent = new WearCommonEvent();
        wearCommonEvent.setEventIdentifier("iot");
        wearCommonEvent.setEventContent(data);
        // A null trackId leaves the event's own default in place.
        if(trackId!=null){
            wearCommonEvent.setTrackId(trackId);
        }
        thingCommunicate.wearCommonEventUpload(wearCommonEvent);
    }
}
