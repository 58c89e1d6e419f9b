package com.cylalia.lib_core.rn.system.module;

/**
 * Message a page asks to show as a toast.
 */
public class ToastInfo {

    private String message;

    public String getMessage() {
        return message;
    }
}
