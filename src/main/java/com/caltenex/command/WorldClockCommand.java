/*
 * Builds world clock frames, all under command code -69. The first payload byte is 0x00 and the
 * second selects the operation: 0x00 query, 0x01 select, 0x02 set, 0x03 delete, 0x04 sort.
 * setWorldClock serializes one clock, with the city name passed to truncateBytes under a 40-byte
 * limit.
 */
package com.caltenex.command;

import android.text.TextUtils;

import com.caltenex.ble.conn.bean.CRPWorldClockInfo;
import util.ByteUtils;

import java.nio.charset.StandardCharsets;

/**
 * WorldClock设置或删除
 * <p>
 * 经度、纬度  精确到10^6  整型
 */
public class WorldClockCommand {

    public static final byte QUERY_CODE_A = 0x00;
    public static final byte QUERY_CODE_B = 0x00;
    public static final byte ADD_CODE = 0x01;
    public static final byte UPDATE_CODE = 0x02;
    public static final byte DELETE_CODE = 0x03;
    public static final byte SORT_CODE = 0x04;

    private WorldClockCommand() {

    }

    public static byte[] queryWorldClocks() {
        return FrameBuilder.buildFrame(-69, new byte[]{QUERY_CODE_A, QUERY_CODE_B});
    }

    public static byte[] deleteWorldClock(byte id) {
        return FrameBuilder.buildFrame(-69, new byte[]{QUERY_CODE_A, DELETE_CODE, id});
    }

    public static byte[] selectWorldClock(byte id) {
        return FrameBuilder.buildFrame(-69, new byte[]{QUERY_CODE_A, ADD_CODE, id});
    }

    public static byte[] setWorldClock(CRPWorldClockInfo worldClockInfo) {
        // A null info or an empty city name returns null, so no frame is built.
        if (worldClockInfo == null) {
            return null;
        }

        String timeCityName = worldClockInfo.getCity();
        if (TextUtils.isEmpty(timeCityName)) {
            return null;
        }

        byte[] city = ByteUtils.truncateBytes(timeCityName, 40, StandardCharsets.UTF_8);
        // 19 fixed bytes: a three-byte header (0x00, UPDATE_CODE, id), then sixteen bytes for the
        // four numeric fields (time zone, longitude, latitude, jet lag). The city bytes follow.
        byte[] data = new byte[city.length + 19];
        int startPos = 0;
        data[startPos++] = QUERY_CODE_B;
        data[startPos++] = UPDATE_CODE;
        data[startPos++] = worldClockInfo.getId();
        byte[] timeZone = ByteUtils.longToBytes((long) worldClockInfo.getTimeZone());
        System.arraycopy(timeZone, 0, data, startPos, timeZone.length);
        startPos += timeZone.length;
        // Coordinates are multiplied by 10^6 and truncated toward zero; for example, longitude 2.5
        // becomes 2500000 and -1.25 becomes -1250000.
        byte[] longitude = ByteUtils.signedLongToBytes((long) (worldClockInfo.getLongitude() * 1000000));
        System.arraycopy(longitude, 0, data, startPos, longitude.length);
        startPos += longitude.length;
        byte[] latitude = ByteUtils.signedLongToBytes((long) (worldClockInfo.getLatitude() * 1000000));
        System.arraycopy(latitude, 0, data, startPos, latitude.length);
        startPos += latitude.length;
        byte[] jetLag = ByteUtils.longToBytes((long) worldClockInfo.getJetLag());
        System.arraycopy(jetLag, 0, data, startPos, jetLag.length);
        startPos += jetLag.length;
        // The city goes last with no length byte in front of it, so its length is implied by the
        // payload length.
        System.arraycopy(city, 0, data, startPos, city.length);

        return FrameBuilder.buildFrame(-69, data);
    }

    public static byte[] sortWorldClocks(byte[] clockIds) {
        // A null or empty id array returns null.
        if (ByteUtils.isEmpty(clockIds)) {
            return null;
        }

        // The ids follow the 0x00, 0x04 header in the given order, one byte each.
        byte[] data = new byte[clockIds.length + 2];
        data[0] = QUERY_CODE_A;
        data[1] = SORT_CODE;
        System.arraycopy(clockIds, 0, data, 2, clockIds.length);
        return FrameBuilder.buildFrame(-69, data);
    }

}
