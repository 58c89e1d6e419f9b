/*
 * Builds and publishes the two device-side messages for the wear service: a reply to a
 * WearCommonCommand service call and a WearCommonEvent report. Each topic is the topic segment,
 * read once from the AliFdIotObject at construction, plus a fixed suffix. The payload is
 * serialized to JSON with fastjson, and its default-charset bytes are passed to that object's
 * publishMessageInByte.
 */
package com.fd.Aliiot.core.business;

import com.alibaba.fastjson.JSON;
import com.fd.Aliiot.AliFdIotObject;
import com.fd.Aliiot.core.common.IDGenerater;
import com.fd.Aliiot.core.entity.ReplyPack;
import com.fd.Aliiot.core.entity.ThingPack;
import com.fd.Aliiot.core.entity.WearCommonEvent;

public class ThingCommunicate {
    private String thingTopicSegment;
    private AliFdIotObject aliFdIotObject;

    public AliFdIotObject getAliFdIotObject() {
        return aliFdIotObject;
    }

    public ThingCommunicate(AliFdIotObject aliFdIotObject){
        this.aliFdIotObject = aliFdIotObject;
        this.thingTopicSegment = aliFdIotObject.getThingTopicSegment();
    }
    //服务回复
    public void wearCommonCommandReply(ReplyPack replyPack){
        String topic = this.thingTopicSegment + "/service/WearCommonCommand_reply";
        // Overwrites the method on the caller's ReplyPack, so the passed object is changed; its id
        // and other fields are sent as the caller set them.
        replyPack.setMethod("thing.service.WearCommonCommand");
        String params = JSON.toJSONString(replyPack);
        aliFdIotObject.publishMessageInByte(topic, params.getBytes());
    }
    //事件上报
    public void wearCommonEventUpload(WearCommonEvent wearCommonEvent){
        String topic = this.thingTopicSegment + "/event/WearCommonEvent/post";
        ThingPack thingPack = new ThingPack<>();
        thingPack.setMethod("thing.event.WearCommonEvent.post");
        // Each event report gets a fresh id from IDGenerater.
        thingPack.setId(IDGenerater.generateId());
        thingPack.setVersion("1.0");
        thingPack.setParams(wearCommonEvent);
        String params = JSON.toJSONString(thingPack);
        aliFdIotObject.publishMessageInByte(topic, params.getBytes());
    }


}
