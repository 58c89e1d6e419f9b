package com.cylalia.lib_core.common;

/**
 * Bus message whose type is also read as its action. It is a ReceivedDataEvent, so the screens'
 * ReceivedDataEvent subscribers receive it.
 */
public class EventMessage extends ReceivedDataEvent {

    public EventMessage(String action) {
        super(action);
    }

    public EventMessage(String action, Object data) {
        super(action, data);
    }
}
