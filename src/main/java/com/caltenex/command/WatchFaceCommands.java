/*
 * Builds the watch-face query frame (command 57, no payload) and the layout frame (command 56).
 * The layout frame's 37-byte payload holds three layout bytes, a two-byte text colour and up to 32
 * MD5 characters.
 */
package com.caltenex.command;

import com.caltenex.ble.conn.bean.CRPWatchFaceLayoutInfo;
import com.caltenex.ble.util.BleLog;
import util.ByteUtils;
import com.caltenex.utils.ColorUtils;

/**
 * 表盘相关命令
 */
public class WatchFaceCommands {

    private static final int PACKET_LENGTH = 37;

    private WatchFaceCommands() {
    }

    public static byte[] buildWatchFaceQueryCommand() {
        return FrameBuilder.buildFrame(57, null);
    }

    public static byte[] buildWatchFaceLayoutCommand(CRPWatchFaceLayoutInfo watchFaceLayoutInfo) {
        byte[] watchFaceBytes = new byte[PACKET_LENGTH];

        watchFaceBytes[0] = (byte) watchFaceLayoutInfo.getTimePosition();
        watchFaceBytes[1] = (byte) watchFaceLayoutInfo.getTimeTopContent();
        watchFaceBytes[2] = (byte) watchFaceLayoutInfo.getTimeBottomContent();

        int colorInt = ColorUtils.toColorInt(watchFaceLayoutInfo.getTextColor());
        BleLog.i("colorInt: " + colorInt);

        byte[] colorBytes = ByteUtils.toShortBytes(colorInt);
        System.arraycopy(colorBytes, 0, watchFaceBytes, 3, colorBytes.length);

        // ByteUtils.charToByte turns each MD5 character into one byte at offsets 5 to 36. A
        // shorter string leaves the rest zero, and a string of more than 32 characters throws
        // ArrayIndexOutOfBoundsException.
        byte[] md5Bytes = new byte[32];
        String pictureMd5 = watchFaceLayoutInfo.getBackgroundPictureMd5();
        int length = pictureMd5.length();
        for (int i = 0; i < length; i++) {
            md5Bytes[i] = ByteUtils.charToByte(pictureMd5.charAt(i));
        }
        System.arraycopy(md5Bytes, 0, watchFaceBytes, 5, length);

        return FrameBuilder.buildFrame(56, watchFaceBytes);
    }

}
