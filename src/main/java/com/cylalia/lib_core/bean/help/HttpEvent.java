package com.cylalia.lib_core.bean.help;

/**
 * Message a web page posts to the app through the JavaScript bridge, as JSON; type names the action
 * (for example "changeServer").
 */
public class HttpEvent {
    private String type;

    public String getType() {
        return type;
    }
}
