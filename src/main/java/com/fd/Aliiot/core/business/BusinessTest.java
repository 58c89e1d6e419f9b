/*
 * Sample calls that publish and subscribe on device topics through an AliFdIotObject. Every topic
 * starts with "/productKey/deviceName", which is read once in the constructor. The object must
 * therefore hold its device info before this class is built, and later changes to that info are
 * not seen.
 */
package com.fd.Aliiot.core.business;

import com.fd.Aliiot.AliFdIotObject;
import com.fd.Aliiot.core.common.ByteTools;

public class BusinessTest {
    private AliFdIotObject aliFdIotObject;

    private String topicSegment;

    public BusinessTest(AliFdIotObject aliFdIotObject){
        this.aliFdIotObject = aliFdIotObject;
        topicSegment = "/" + aliFdIotObject.getProductKey() + "/" + aliFdIotObject.getDeviceName();
    }

    public void getByBinaryTest() {
        String topic = topicSegment + "/user/product_update?_sn=default";
        // The payload is this 8-byte header followed by the 4-byte big-endian float 88 (42 B0 00
        // 00), 12 bytes in all.
        byte[] header = new byte[]{0x00, 0x00, 0x00, 0x00, 0x01, 0x00, 0x52, 1};
        byte[] body = ByteTools.float2ByteArray(88);
        byte[] payload = new byte[header.length + body.length];
        System.arraycopy(header,0,payload,0,header.length);
        System.arraycopy(body,0,payload,header.length,body.length);

        aliFdIotObject.publishMessageInByte(topic, payload);
    }

    public void sendBinaryTest() {
        String topic = topicSegment + "/user/update";
        byte[] payload = new byte[]{6, 0};
        aliFdIotObject.publishMessageInByte(topic, payload);
    }

    public void subscribeDeviceInfo() {
        // subscribe and unsubscribe build the same topic string, so one undoes the other.
        String topic = topicSegment + "/user/get";
        aliFdIotObject.subscribeTopic(topic);
    }

    public void unSubscribeDeviceInfo() {
        String topic = topicSegment + "/user/get";
        aliFdIotObject.unSubscribeTopic(topic);
    }
}
