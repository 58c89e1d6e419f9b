/*
 * Receives the MQTT singleton's connection events and messages; onMessageArrived gets every
 * message, the last two methods only decoded WearCommonCommand ones.
 */
package com.fd.Aliiot;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public interface IAliFdIotCallback {
    void onIotConnected();

    void onIotConnectFailure(Throwable throwable);

    void onIotDisconnected(Throwable throwable);

    // 接收到数据
    void onMessageArrived(String topic, MqttMessage message) throws Exception;

    void onIotMessageArrived(String data, String message, int code) throws Exception;
    void onBusCodeMessageArrived(String data, String message, int code) throws Exception;
}
