/*
 * Builds find-device frames: a query under code -84 with a null payload, and a setter under code
 * -100 with an empty payload.
 */
package com.caltenex.command;

public class FindDeviceCommand {

    private FindDeviceCommand() {
    }

    public static byte[] queryFindDevice() {
        return FrameBuilder.buildFrame(-84, null);
    }

    public static byte[] setFindDevice(boolean enable) {
        return FrameBuilder.buildFrame(-100, new byte[]{});
    }

}
