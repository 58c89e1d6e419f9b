/*
 * Builds heart-rate frames: a query under code -91, and setters under code -107. The setters'
 * first payload byte picks the setting: 1 for interval, 2 for mode or range, 4 for enable.
 */
package com.caltenex.command;

import util.ByteUtils;

public class HeartRateCommand {

    private HeartRateCommand() {

    }

    public static byte[] queryHeartRate() {
        return FrameBuilder.buildFrame(-91, new byte[]{1});
    }

    public static byte[] setHeartRateInterval(int seconds) {
        byte[] content = new byte[]{1, (byte) seconds};
        return FrameBuilder.buildFrame(-107, content);
    }

    public static byte[] setHeartRateMode(int mode) {
        byte[] content = new byte[]{2, (byte) mode};
        return FrameBuilder.buildFrame(-107, content);
    }

    public static byte[] setHeartRateRange(int high, int low) {
        // Only two bytes of low are sent, in the order values[1] then values[0]. Which end of the
        // int these are depends on intToBytes.
        byte[] values = ByteUtils.intToBytes(low);
        byte[] baseConfig = new byte[]{2, (byte) high, values[1], values[0]};
        return FrameBuilder.buildFrame(-107, baseConfig);
    }

    public static byte[] setHeartRateEnable(boolean enable) {
        // The flag is inverted: enabling sends 0 and disabling sends 0xFF.
        byte[] content = new byte[]{4, (byte) (enable ? 0 : 0xFF)};
        return FrameBuilder.buildFrame(-107, content);
    }

}
