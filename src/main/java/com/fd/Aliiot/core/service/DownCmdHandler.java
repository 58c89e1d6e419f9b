/*
 * Parses downlink JSON into a ThingPack of WearCommonCommand and acts on its command identifier.
 * Only one identifier is handled: it gets an immediate reply through ThingCommunicate, after which
 * a background thread starts; any other identifier is ignored.
 */
package com.fd.Aliiot.core.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import com.fd.Aliiot.core.business.ThingCommunicate;
import com.fd.Aliiot.core.entity.ReplyPack;
import com.fd.Aliiot.core.entity.ThingPack;
import com.fd.Aliiot.core.entity.WearCommonCommand;

public class DownCmdHandler {

    public static void wearCommonCommandHandle(ThingCommunicate thingCommunicate, String data){
        /*平台下行的数据格式*/
        final ThingPack<WearCommonCommand> pack = JSON.parseObject(data, new TypeReference<ThingPack<WearCommonCommand>>() {
        });
        WearCommonCommand wearCommonCommand = pack.getParams();
        final String cmdId = wearCommonCommand.getCmdIdentifier();
        // Switching on a null identifier throws NullPointerException, so a command without one
        // fails here.
        switch (cmdId) {
            case "AlipayRideyard":
                // The reply is sent before the thread starts, so the acknowledgement does not wait
                // for the asynchronous work.
                thingCommunicate.wearCommonCommandReply(ReplyPack.getInstance());
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String msg = cmdId +"  异步处理。。。";
                    }
                }).start();
                break;
            default:
                break;
        }
    }
}
