/*
 * Builds the prayer-related frames, all under command byte -69 (0xBB). Each of the six query
 * builders sends the same five-byte frame with an empty payload. The setters lay out payloads
 * whose first byte is FEATURE_ID 0x01 and whose second byte picks the setting, reading their input
 * objects or lists directly and passing the bytes to FrameBuilder.buildFrame. The two list-based
 * builders return null instead of a frame when the list is null or empty.
 */
package com.caltenex.command;

import com.caltenex.ble.conn.bean.CRPMuslimLocationInfo;
import com.caltenex.ble.conn.bean.CRPMuslimPrayerCalculationInfo;
import com.caltenex.ble.conn.bean.CRPMuslimTasbihSettingInfo;
import com.caltenex.ble.conn.type.CRPMuslimPrayerNotifcationType;
import util.ByteUtils;

import java.util.List;
import java.util.Map;

/**
 * 穆斯林相关命令
 */
public class MuslimCommands {

    private MuslimCommands() {
    }

    public static final byte FEATURE_ID = 0x01;

    public static final byte FLAG_OFF = 0x00;
    public static final byte FLAG_ON = 0x01;

    public static final byte OPTION_2 = 0x02;
    public static final byte OPTION_3 = 0x03;
    public static final byte OPTION_4 = 0x04;
    public static final byte OPTION_5 = 0x05;
    public static final byte OPTION_6 = 0x06;

    public static final byte MODE_OFF = 0x00;
    public static final byte MODE_ON = 0x01;

    public static final byte KIND_0 = 0x00;
    public static final byte KIND_1 = 0x01;
    public static final byte KIND_2 = 0x02;

    public static final byte LEVEL_0 = 0x00;
    public static final byte LEVEL_1 = 0x01;
    public static final byte LEVEL_2 = 0x02;

    public static final byte SCOPE_0 = 0x00;
    public static final byte SCOPE_1 = 0x01;
    public static final byte SCOPE_2 = 0x02;

    public static final byte ROLE_0 = 0x00;
    public static final byte ROLE_1 = 0x01;

    public static final byte STATE_0 = 0x00;
    public static final byte STATE_1 = 0x01;

    /**
     * 查询位置信息命令
     */
    public static byte[] buildQueryLocationCommand() {
        return FrameBuilder.buildFrame(-69, new byte[]{});
    }

    /**
     * 查询祷告通知命令
     */
    public static byte[] buildQueryNotifyCommand() {
        return FrameBuilder.buildFrame(-69, new byte[]{});
    }

    /**
     * 查询祷告计算命令
     */
    public static byte[] buildQueryCalcCommand() {
        return FrameBuilder.buildFrame(-69, new byte[]{});
    }

    /**
     * 查询真主倒记命令
     */
    public static byte[] buildQueryTasbihCommand() {
        return FrameBuilder.buildFrame(-69, new byte[]{});
    }

    /**
     * 查询祷告时间命令
     */
    public static byte[] buildQueryPrayerCommand() {
        return FrameBuilder.buildFrame(-69, new byte[]{});
    }

    /**
     * 查询开关命令
     */
    public static byte[] buildQueryStatusCommand() {
        return FrameBuilder.buildFrame(-69, new byte[]{});
    }

    /**
     * 设置位置信息命令
     */
    public static byte[] buildLocationCommand(CRPMuslimLocationInfo muslimLocationInfo) {
        // The 14-byte payload holds 0x01 and 0x01, then longitude and latitude as whole millionths
        // of a degree at offsets 2 and 6, then the timezone's signed bytes from offset 10.
        byte[] content = new byte[14];
        content[0] = FEATURE_ID;
        content[1] = FLAG_ON;

        // The cast truncates toward zero, so 116.3971285 becomes 116397128 and -0.5000009 becomes
        // -500000.
        int longitude = (int) (muslimLocationInfo.getLongitude() * 1E06);
        byte[] longitudeBytes = ByteUtils.toLongBytes((long) longitude);
        System.arraycopy(longitudeBytes, 0, content, 2, longitudeBytes.length);

        int latitude = (int) (muslimLocationInfo.getLatitude() * 1E06);
        byte[] latitudeBytes = ByteUtils.toLongBytes((long) latitude);
        System.arraycopy(latitudeBytes, 0, content, 6, latitudeBytes.length);

        byte[] timezoneBytes = ByteUtils.toSignedBytes(muslimLocationInfo.getTimezone());
        System.arraycopy(timezoneBytes, 0, content, 10, timezoneBytes.length);

        return FrameBuilder.buildFrame(-69, content);
    }

    /**
     * 设置祷告时间命令
     */
    public static byte[] buildPrayerTimesCommand(boolean enable, List<Integer> prayerTimesValue) {
        byte[] value = null;

        if (prayerTimesValue != null && !prayerTimesValue.isEmpty()) {
            // Each time takes two bytes after a four-byte header, so three times give a ten-byte
            // payload with the times at offsets 4, 6 and 8.
            value = new byte[4 + prayerTimesValue.size() * 2];
            value[0] = FEATURE_ID;
            value[1] = OPTION_3;
            value[2] = FLAG_ON;
            // The flag byte is inverted: an enable of true is sent as 0x00 and false as 0x01.
            value[3] = (byte) (enable ? 0x00 : 0x01);

            for (int i = 0; i < prayerTimesValue.size(); i++) {
                byte[] prayerTime = ByteUtils.toUnsignedShortBytes(prayerTimesValue.get(i));
                System.arraycopy(prayerTime, 0, value, 4 + i * 2, prayerTime.length);
            }

        }

        // A null or empty list leaves value null, so the caller gets null rather than a frame.
        if (value == null) {
            return null;
        }
        return FrameBuilder.buildFrame(-69, value);
    }

    /**
     * 设置计算祷告方式命令
     */
    public static byte[] buildCalculationCommand(CRPMuslimPrayerCalculationInfo calculationInfo) {
        // The asr type is optional. When it is present the payload grows to five bytes and carries
        // it last; otherwise the payload ends after the calculation type.
        int index = calculationInfo.getAsrType() != null ? 5 : 4;
        byte[] data = new byte[index];
        data[0] = FEATURE_ID;
        data[1] = OPTION_5;
        data[2] = KIND_0;
        data[3] = calculationInfo.getType().getValue();
        if (index > 4) {
            data[4] = calculationInfo.getAsrType().getValue();
        }
        return FrameBuilder.buildFrame(-69, data);
    }

    /**
     * 设置颂念真主命令
     */
    public static byte[] buildTasbihCommand(CRPMuslimTasbihSettingInfo tasbihInfo) {
        // The payload is ten bytes: 0x01, 0x00, 0x00, the enable flag as 1 or 0, then start hour
        // and minute, end hour and minute, interval and repeat mode as the info object supplies
        // them.
        return FrameBuilder.buildFrame(-69,
                new byte[]{
                        FEATURE_ID,
                        FLAG_OFF,
                        SCOPE_0,
                        (byte) (tasbihInfo.isEnable() ? 0x01 : 0x00),
                        tasbihInfo.getStartHour(),
                        tasbihInfo.getStartMinutes(),
                        tasbihInfo.getEndHour(),
                        tasbihInfo.getEndMinutes(),
                        tasbihInfo.getInterval(),
                        tasbihInfo.getRepeatMode()
                });
    }

    /**
     * 设置祷告列表命令
     *
     * @param enable 开关
     */
    public static byte[] buildPrayerNotifyListCommand(boolean enable, List<Integer> list) {
        byte[] value = null;

        if (list != null && !list.isEmpty()) {
            // One byte per list entry follows the four-byte header, and each Integer is cut to its
            // low byte, so 258 is sent as 2.
            value = new byte[4 + list.size()];
            value[0] = FEATURE_ID;
            value[1] = OPTION_2;
            value[2] = FLAG_ON;
            value[3] = (byte) (enable ? 0x00 : 0x01);

            for (int i = 0; i < list.size(); i++) {
                value[4 + i] = list.get(i).byteValue();
            }
        }

        if (value == null) {
            return null;
        }
        return FrameBuilder.buildFrame(-69, value);
    }

    public static byte[] buildPrayerNotifyMapCommand(boolean enable, Map<CRPMuslimPrayerNotifcationType, Boolean> map) {
        // Slots 4 to 9 hold one on/off byte per notification type, indexed by the type's value.
        // Those values must lie in 0 to 5, or the write throws ArrayIndexOutOfBoundsException.
        // Types missing from the map, or every type when the map is null, stay 0.
        byte[] value = new byte[10];

        value[0] = FEATURE_ID;
        value[1] = OPTION_4;
        value[2] = FLAG_ON;
        // Unlike the list and prayer-time builders, this flag is 0x01 when enabled.
        value[3] = (byte) (enable ? 0x01 : 0x00);

        if (map != null) {
            for (Map.Entry<CRPMuslimPrayerNotifcationType, Boolean> entry : map.entrySet()) {
                int index = 4 + entry.getKey().getValue();
                value[index] = (byte) (entry.getValue() ? 0x01 : 0x00);
            }
        }

        return FrameBuilder.buildFrame(-69, value);
    }

    public static byte[] buildRawDataCommand(byte[] rawData) {
        int offset = 3;
        // The payload is always ten bytes: three header bytes and a seven-byte slot. At most seven
        // raw bytes are taken, so a nine-byte input is cut to its first seven, and a shorter or
        // null input leaves the slot zero-padded.
        byte[] value = new byte[offset + 7];
        value[0] = FEATURE_ID;
        value[1] = OPTION_6;
        value[2] = SCOPE_0;

        if (rawData != null && rawData.length > 0) {
            System.arraycopy(
                    rawData, 0,
                    value, offset,
                    Math.min(rawData.length, value.length - offset)
            );
        }
        return FrameBuilder.buildFrame(-69, value);
    }

}
