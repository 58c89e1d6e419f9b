package com.cylalia.lib_core.bean.wx;

/**
 * Reply of the WeChat helper service to a command: whether it succeeded (state) and the result code
 * shown when it did not.
 */
public class WXCmd {
    private boolean state;
    private String code;

    public String getCode() {
        return code;
    }

    public boolean isState() {
        return state;
    }
}
