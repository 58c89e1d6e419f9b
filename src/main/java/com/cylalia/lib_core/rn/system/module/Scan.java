package com.cylalia.lib_core.rn.system.module;

/**
 * Text a scan read.
 */
public class Scan {

    private String result;

    public void setResult(String result) {
        this.result = result;
    }
}
