/*
 * Builds reserved frames: a query under code -120 with a null payload, and a setter under code 120
 * with an empty payload.
 */
package com.caltenex.command;

public class ReservedCommand {

    private ReservedCommand() {
    }

    public static byte[] queryReserved() {
        return FrameBuilder.buildFrame(-120, null);
    }

    public static byte[] setReserved(boolean enable) {
        byte[] content;
        content = new byte[]{};
        return FrameBuilder.buildFrame(120, content);
    }

}
