/*
 * Decodes blood-pressure data received over BLE into per-minute day info, timestamped history
 * records and live readings. parseBpSegment collects a 20-packet transfer of value pairs in an
 * instance buffer across calls. It requests each next packet through BleSender until packet 19
 * returns the list. The create methods set to null the entries at or after the current minute for
 * today and the entries before it for yesterday. notifyBloodPressureChange forwards a single
 * 3-byte reading to a listener.
 */
package com.caltenex.parser;

import com.caltenex.ble.conn.bean.CRPBloodPressureInfo;
import com.caltenex.ble.conn.bean.CRPHistoryBloodPressureInfo;
import com.caltenex.ble.conn.listener.CRPBloodPressureChangeListener;
import com.caltenex.command.DeviceSettingCommand;
import com.caltenex.command.TimeCommands;
import com.caltenex.sender.BleSender;
import util.ByteUtils;
import com.caltenex.util.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BloodPressureParser {
    private static final int DEFAULT_COUNT = 1;

    private List<CRPBloodPressureInfo.BpBean> bpList = new ArrayList<>();

    /**
     * Entries from the current minute of day onward are set to null in a copy. A list no longer
     * than the elapsed minutes returns null rather than info.
     */
    public CRPBloodPressureInfo createTodayInfo(List<CRPBloodPressureInfo.BpBean> values) {
        long today = TimeUtils.getDateMillis(0);
        // 当前时间的分钟数
        int minuteOfDay = TimeUtils.getMinuteOfDay();
        if (values.size() > minuteOfDay) {
            List<CRPBloodPressureInfo.BpBean> valuesTemp = new ArrayList<>(values);
            for (int i = minuteOfDay; i < values.size(); i++) {
                valuesTemp.set(i, null);
            }
            return new CRPBloodPressureInfo(
                    today,
                    CRPBloodPressureInfo.TimeType.TODAY,
                    valuesTemp,
                    DEFAULT_COUNT
            );
        }
        return null;
    }

    /**
     * Mirrors createTodayInfo but sets the first minuteOfDay entries to null, for example entries
     * 0 to 599 at 10:00.
     */
    public CRPBloodPressureInfo createYesterdayInfo(List<CRPBloodPressureInfo.BpBean> values) {
        long yesterday = TimeUtils.getDateMillis(-1);
        int minuteOfDay = TimeUtils.getMinuteOfDay();
        if (values.size() > minuteOfDay) {
            List<CRPBloodPressureInfo.BpBean> valuesTemp = new ArrayList<>(values);
            for (int i = 0; i < minuteOfDay; i++) {
                valuesTemp.set(i, null);
            }
            return new CRPBloodPressureInfo(
                    yesterday,
                    CRPBloodPressureInfo.TimeType.YESTERDAY,
                    valuesTemp,
                    DEFAULT_COUNT
            );
        }
        return null;
    }

    /**
     * Each 6-byte record after the 2-byte header holds two unsigned value bytes and 4 bytes of
     * seconds. The seconds are converted to milliseconds and adjusted by toGmt8Millis. Input under
     * 8 bytes returns null.
     */
    public List<CRPHistoryBloodPressureInfo> parseHistoryInfos(byte[] bytes) {
        // 最少需要8个字节
        int dataMinLength = 8;

        if (bytes.length < dataMinLength) {
            return null;
        }

        // 前2个字节为头部
        int commandByteLength = 2;
        // 1个HP字节 + 1个LP字节 + 4个时间戳字节 = 6
        int packetLength = 6;
        List<CRPHistoryBloodPressureInfo> bloodPressureHistoryList = new ArrayList<>();

        for (int i = commandByteLength; i + packetLength <= bytes.length; i += packetLength) {
            int hp = ByteUtils.toUnsignedInt(bytes[i]);
            int lp = ByteUtils.toUnsignedInt(bytes[i + 1]);

            byte[] bloodPressureDateBytes = new byte[4];
            System.arraycopy(bytes, i + 2, bloodPressureDateBytes, 0, 4);
            long bloodPressureMillis = ByteUtils.bytesToLong(bloodPressureDateBytes) * 1000L;
            bloodPressureMillis = TimeCommands.toGmt8Millis(bloodPressureMillis);
            bloodPressureHistoryList.add(new CRPHistoryBloodPressureInfo(new Date(bloodPressureMillis), hp, lp));
        }
        return bloodPressureHistoryList;
    }

    /**
     * Reads unsigned pairs starting at index 1, which skips the packet number. An unpaired
     * trailing byte is dropped, so 6 bytes give the pairs at 1-2 and 3-4.
     */
    private List<CRPBloodPressureInfo.BpBean> parseBpBeans(byte[] value) {
        List<CRPBloodPressureInfo.BpBean> bpList = new ArrayList<>();
        if (ByteUtils.isEmpty(value)) {
            return bpList;
        }
        for (int position = 1; position + 1 < value.length; position += 2) {
            bpList.add(new CRPBloodPressureInfo.BpBean(
                    ByteUtils.toUnsignedInt(value[position]),
                    ByteUtils.toUnsignedInt(value[position + 1])
            ));
        }
        return bpList;
    }

    /**
     * Packet 0 restarts the buffer and packet 19 returns it. Any other number sends
     * setDeviceSetting for the next packet and returns null.
     */
    public List<CRPBloodPressureInfo.BpBean> parseBpSegment(byte[] value) {
        if (ByteUtils.isEmpty(value)) {
            return null;
        }
        int state = value[0];
        if (state == 0) {
            bpList.clear();
        }
        bpList.addAll(parseBpBeans(value));

        if (19 == state) {
            return bpList;
        }
        state += 1;

        byte[] command = DeviceSettingCommand.setDeviceSetting((byte) state);
        BleSender.getInstance().sendCommand(command);
        return null;
    }

    /**
     * Only a packet of exactly 3 bytes is forwarded, with bytes 1 and 2 read as unsigned values.
     */
    public void notifyBloodPressureChange(byte[] value, CRPBloodPressureChangeListener listener) {
        if (listener == null || ByteUtils.isEmpty(value) || value.length != 3) {
            return;
        }
        int hp = ByteUtils.toUnsignedInt(value[1]);
        int lp = ByteUtils.toUnsignedInt(value[2]);

        listener.onBloodPressureChange(hp, lp);
    }
}
