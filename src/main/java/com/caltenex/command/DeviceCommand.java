/*
 * Builds byte frames for device queries and settings: each method picks a command byte and an
 * optional one-byte payload and returns what FrameBuilder.buildFrame makes of them. The class
 * keeps no state and has only a private constructor, so calls can come in any order. Some methods
 * share a command byte and differ only in payload: 0x8E goes out with no payload or with {0x02},
 * and 0x7E with a level byte or an empty array.
 */
package com.caltenex.command;

/**
 * 设备指令
 */
public class DeviceCommand {

    public static final byte typeA = 0x02;
    public static final byte typeB = 0x00;
    public static final byte typeC = 0x13;
    public static final byte typeD = 0x02;

    private DeviceCommand() {
    }

    /**
     * 查询设备
     */
    public static byte[] queryDevice() {
        return FrameBuilder.buildFrame((byte) 0x8E, null);
    }

    /**
     * 查询设备信息
     */
    public static byte[] queryDeviceInfo() {
        return FrameBuilder.buildFrame((byte) 0xAB, new byte[]{typeA});
    }

    /**
     * 查询设备状态
     */
    public static byte[] queryDeviceStatus() {
        return FrameBuilder.buildFrame((byte) 0x8E, new byte[]{typeA});
    }

    public static byte[] setDeviceLevel(int level) {
        // Zero or negative levels are sent as 0x00 (typeB). Positive levels are cut to their low
        // eight bits, so 300 goes out as 44.
        if (level <= 0) {
            level = typeB;
        }

        return FrameBuilder.buildFrame((byte) 0x7E, new byte[]{(byte) level});
    }

    /**
     * 设置设备mode通用方法
     */
    public static byte[] setDeviceMode(int mode) {
        return FrameBuilder.buildFrame((byte) 0x3C, new byte[]{(byte) mode});
    }

    public static byte[] setDeviceValue(int value) {
        return FrameBuilder.buildFrame((byte) 0x3E, new byte[]{(byte) value});
    }

    /**
     * 设置设备状态
     */
    public static byte[] setDeviceEnabled(boolean enabled) {
        byte[] deviceBytes = new byte[1];
        deviceBytes[0] = typeB;
        // Enabled sends 0x00 and disabled sends 0xFF.
        if (!enabled) {
            deviceBytes[0] = (byte) 0xFF;
        }

        return FrameBuilder.buildFrame((byte) 0x6B, deviceBytes);
    }

    /**
     * 独立开关
     */
    public static byte[] setDeviceVisible(boolean enabled) {
        return FrameBuilder.buildFrame((byte) 0x7E, new byte[]{});
    }
}
