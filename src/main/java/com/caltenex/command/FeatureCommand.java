/*
 * Builds the two feature frames: a query with command 0xA4 and no payload, and a set with command
 * 0x94 and an empty payload.
 */
package com.caltenex.command;

public class FeatureCommand {

    private FeatureCommand() {
    }

    /**
     * 查询功能
     */
    public static byte[] queryFeature() {
        return FrameBuilder.buildFrame((byte) 0xA4, null);
    }

    /**
     * 设置功能
     */
    public static byte[] setFeature(boolean isOn) {
        return FrameBuilder.buildFrame((byte) 0x94, new byte[]{});
    }
}
