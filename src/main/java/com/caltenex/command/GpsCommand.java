/*
 * Builds GPS frames, all under command code -77, whose first payload byte selects the operation.
 * Coordinates are multiplied by 10^6 and cast to long before encoding. Detail requests pack a
 * seconds value and an index behind the GPS_LIST byte.
 */
package com.caltenex.command;

import com.caltenex.ble.util.BleLog;
import util.ByteUtils;

/**
 * GPS相关命令
 * 纬度、经度   精确到10^6  整型
 */
public class GpsCommand {

    public static final byte GPS_QUERY = 0x00;
    public static final byte GPS_LIST = 0x01;
    public static final byte GPS_START = 0x02;
    public static final byte GPS_STOP = 0x03;
    public static final byte GPS_STATUS = 0x04;
    public static final byte GPS_DETAIL = 0x08;

    private GpsCommand() {
    }

    public static byte[] queryGps() {
        return FrameBuilder.buildFrame(-77, new byte[]{GPS_QUERY});
    }

    /**
     * 格式：0x04，后接两个4字节坐标值（乘以10^6取整）
     */
    public static byte[] setGpsLocation(double lat, double lng) {
        // Nine bytes: the 0x04 operation byte, then latitude at offset 1 and longitude at offset
        // 5, four bytes each.
        byte[] bytes = new byte[9];
        bytes[0] = 0x04;

        // The cast truncates toward zero; for example, 31.2345678 becomes 31234567 and -12.3456789
        // becomes -12345678.
        byte[] data = ByteUtils.signedLongToBytes((long) (lat * 1000000));
        System.arraycopy(data, 0, bytes, 1, data.length);

        byte[] lngBytes = ByteUtils.signedLongToBytes((long) (lng * 1000000));
        System.arraycopy(lngBytes, 0, bytes, 5, lngBytes.length);

        return FrameBuilder.buildFrame(-77, bytes);
    }

    public static byte[] getGpsDetail(int todaySeconds, int index) {
        BleLog.d("formatGetGpsDetailCmd index: " + index);

        // Seven bytes: GPS_LIST at index 0, the seconds value at indexes 1 to 4, and the index
        // from shortToBytes at indexes 5 and 6.
        byte[] content = new byte[7];
        content[0] = GPS_LIST;

        byte[] seconds = ByteUtils.longToBytes((long) todaySeconds);
        System.arraycopy(seconds, 0, content, 1, seconds.length);

        byte[] detailIndex = ByteUtils.shortToBytes(index);
        System.arraycopy(detailIndex, 0, content, 5, detailIndex.length);

        return FrameBuilder.buildFrame(-77, content);
    }

}
