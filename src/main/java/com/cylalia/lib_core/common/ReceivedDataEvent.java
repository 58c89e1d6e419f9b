/*
 * Event object carrying a string tag and an untyped payload; ExcdController posts it with the tag
 * receive_mtk_data and the split tokens as data.
 */
package com.cylalia.lib_core.common;

public class ReceivedDataEvent {

    private String type;
    private Object data;

    public ReceivedDataEvent(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    /**
     * The type tag, read as the event's action.
     */
    public String getAction() {
        return type;
    }

    /**
     * Leaves data null, so getData returns null for events built this way.
     */
    public ReceivedDataEvent(String type) {
        this.type = type;
    }
}
