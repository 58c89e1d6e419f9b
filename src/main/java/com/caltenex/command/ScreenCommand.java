/*
 * Builds screen frames: a query under code 43 with a null payload, and a setter under code 27 that
 * sends one byte, so values above 255 wrap.
 */
package com.caltenex.command;

public class ScreenCommand {

    private ScreenCommand() {
    }

    public static byte[] queryScreen() {
        return FrameBuilder.buildFrame(43, null);
    }

    public static byte[] setScreen(int value) {
        return FrameBuilder.buildFrame(27, new byte[]{(byte) value});
    }

}
