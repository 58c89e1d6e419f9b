/*
 * Builds watch dial frames under code 127: a query with a null payload, and a setter that carries
 * the dial id as one byte, so ids above 255 wrap.
 */
package com.caltenex.command;

public class DialCommand {

    private DialCommand() {
    }

    public static byte[] queryDial() {
        return FrameBuilder.buildFrame(127, null);
    }

    public static byte[] setDial(int dialId) {
        return FrameBuilder.buildFrame(127, new byte[]{(byte) dialId});
    }

}
