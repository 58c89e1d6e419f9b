package com.cylalia.lib_core.rn.system.module;

/**
 * Calendar event that was added: the identifier the calendar gave it.
 */
public class AddEvent {

    private String identifier;

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
