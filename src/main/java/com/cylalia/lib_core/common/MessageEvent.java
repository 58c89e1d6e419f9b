package com.cylalia.lib_core.common;

/**
 * Message posted on the bus with a type tag and optional data. It is a ReceivedDataEvent, so the
 * screens' ReceivedDataEvent subscribers receive it.
 */
public class MessageEvent extends ReceivedDataEvent {

    public MessageEvent(String type) {
        super(type);
    }

    public MessageEvent(String type, Object data) {
        super(type, data);
    }
}
