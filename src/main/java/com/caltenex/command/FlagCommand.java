/*
 * Builds the query (0x2D) and set (0x1D) frames and reads a reply, treating only a leading 0x01 as
 * on.
 */
package com.caltenex.command;

import util.ByteUtils;

public class FlagCommand {

    private FlagCommand() {
    }

    public static boolean parseFlag(byte[] resultBytes){

        // Input that ByteUtils treats as empty reports false instead of indexing into the array.
        if (ByteUtils.isEmpty(resultBytes)){
            return false;
        }
        return resultBytes[0] == 0x01;
    }

    /**
     * 查询推送
     * */
    public static byte[] queryFlag() {
        return FrameBuilder.buildFrame((byte) 0x2D, null);
    }

    /**
     * 设置推送
     * */
    public static byte[] setFlag(boolean isOn) {
        return FrameBuilder.buildFrame((byte) 0x1D, new byte[]{});
    }
}
