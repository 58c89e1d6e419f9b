package com.cylalia.lib_core.rn.system.module;

/**
 * Whether a calendar event was removed.
 */
public class DeleteEvent {

    private boolean result;

    public void setResult(boolean result) {
        this.result = result;
    }
}
