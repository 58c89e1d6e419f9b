/*
 * Builds screen brightness frames: a query with no payload under code -116, and a setter under
 * code 124 whose single payload byte is the brightness value.
 */
package com.caltenex.command;

/**
 * 手环屏幕亮度
 */
public class BrightnessCommand {

    private BrightnessCommand() {

    }

    public static byte[] queryBrightness() {
        return FrameBuilder.buildFrame(-116, null);
    }

    public static byte[] setBrightness(byte value) {
        return FrameBuilder.buildFrame(124, new byte[]{value});
    }

}
