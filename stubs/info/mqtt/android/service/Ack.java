package info.mqtt.android.service;

/**
 * Stand-in for the Paho Android service: how received messages are acknowledged.
 */
public enum Ack {
    /**
     * Each message is acknowledged as soon as the callback has received it.
     */
    AUTO_ACK
}
