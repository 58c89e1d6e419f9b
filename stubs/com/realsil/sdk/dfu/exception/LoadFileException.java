package com.realsil.sdk.dfu.exception;

/**
 * Stand-in for Realtek (Realsil) DFU SDK: thrown when a firmware file cannot be loaded.
 */
public class LoadFileException extends Exception {

    public LoadFileException(String message) {
        super(message);
    }
}
