/*
 * Builds misc frames, each with an empty payload: a query under code -121 and a setter under code
 * 119.
 */
package com.caltenex.command;

public class MiscCommand {

    public static final byte MISC_TYPE_A = 0x02;
    public static final byte MISC_TYPE_B = 0x01;
    public static final byte MISC_TYPE_C = 0x00;

    private MiscCommand() {

    }

    public static byte[] queryMisc() {
        byte[] content = new byte[]{};
        return FrameBuilder.buildFrame(-121, content);
    }

    public static byte[] setMisc(byte index, boolean enable) {
        byte[] content = new byte[]{};
        return FrameBuilder.buildFrame(119, content);
    }

}
