package com.cylalia.lib_core.common;

/**
 * Event posted on the bus with a type tag and optional data. It is a ReceivedDataEvent, so the
 * screens' ReceivedDataEvent subscribers receive it.
 */
public class BusEvent extends ReceivedDataEvent {

    public BusEvent(String type) {
        super(type);
    }

    public BusEvent(String type, Object data) {
        super(type, data);
    }
}
