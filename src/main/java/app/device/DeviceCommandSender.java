/*
 * Builds command packets for a connected wearable and hands them to WearBleManager over BLE.
 * Nearly every sender follows one path: it fills a small payload and wraps it with
 * BleL2Packet.build under a class id and a command id. It then encodes those L2 bytes with
 * BlePacket.encodeDefault using the shared static commandSeq, puts the encoded bytes in front of
 * the L2 bytes, sends the result through one of WearBleManager's send methods and increments
 * commandSeq. Many public methods are thin aliases that forward to another sender, and buildFrame
 * only returns bytes. Weather, profile, unit and menstrual senders read stored preferences or the
 * signed-in user. The Qibla path first takes one location fix from AMap or fused location and
 * sends a rounded bearing from that callback, while a final group of requests only logs its name
 * and sends nothing.
 */
package app.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.gesture.GestureResult;
import com.cylalia.lib_core.common.SportType;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.HeWeatherBean;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.AddressResolver;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.MapChoice;
import com.cylalia.lib_core.tool.CoordinateUtils;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.ByteHexUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.DateUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.ble.packet.BlePacket;
import app.ble.packet.BleL2Packet;

/*************************************
 * 控制设备（发送指令）
 **************************************/
public class DeviceCommandSender {

    /**
     * Sequence counter shared by every instance. Each send encodes the current value into its
     * packet and increments it only after the send call returns, so an exception thrown while
     * building or sending leaves the counter where it was. sendForecastDays also advances it, from
     * a pool thread.
     */
    private static int commandSeq = 0;

    /**
     * Sends the UV index with two bytes of pressure and two bytes of altitude under class 0x0E,
     * command 0x01 sibling 0xE1. Only indexes 0 and 1 of each array are read, so both arrays must
     * hold at least two bytes. Which half of the int those two bytes carry depends on
     * ByteHexUtils.intToBytes, which sendWeatherData uses to produce them.
     */
    private void sendUvAndAltitude(byte uv, byte[] pressure, byte[] altitude) {
        byte[] payload = new byte[5];
        payload[0] = uv;
        payload[1] = pressure[0];   // 气压
        payload[2] = pressure[1];   // 气压
        payload[3] = altitude[0];   // 海拔
        payload[4] = altitude[1];   // 海拔
        // The L2 packet carries the class id, command id and payload. The BlePacket header is
        // encoded from those same L2 bytes plus the sequence, and mergeBytes places the header
        // first and the L2 bytes after it in one array.
        byte[] l2   = new BleL2Packet().build((byte)0x0E, (byte)0xE1, payload);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full   = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    /**
     * Sends four forecast days under class 0x03, command 0x81. The list must hold at least five
     * entries, because entry 0 is skipped and entries 1 to 4 are read. A seven-day list therefore
     * sends days 1 to 4. With fewer than five entries, or a null list, nothing is sent and
     * commandSeq does not move. Each element is cast to HeWeatherDetail, so another element type
     * throws ClassCastException.
     */
    private void sendForecastDays(List forecastList) {
        // 12个字节：4天 × (low, high, icon)
        byte[] data = new byte[12];
        if (forecastList == null || forecastList.size() < 5) return;
        // i walks the four days while j steps through the 12-byte array three at a time (0, 3, 6,
        // 9), giving each day a low, high, icon triple.
        for (int i = 0, j = 0; i < 4; i++, j += 3) {
            // 从索引1开始取4天
            HeWeatherBean.HeWeatherDetail day = (HeWeatherBean.HeWeatherDetail) forecastList.get(i + 1);
            double tempMin = day.getTempMin();
            double tempMax = day.getTempMax();
            int icon = day.getIcon();
            // The temperature is truncated toward zero to an int, then the low 8 bits are kept.
            // For example, 25.9 becomes 25 and -3.7 becomes -3 (0xFD). Values outside -128 to 127
            // wrap.
            data[j]     = (byte) (int) tempMin;
            data[j + 1] = (byte) (int) tempMax;
            data[j + 2] = (byte) icon;
        }
        byte[] l2    = new BleL2Packet().build((byte)0x03, (byte)0x81, data);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full   = LanguageUtils.mergeBytes(blePkt, l2);
        // This packet goes through sendRawData with true rather than sendDataToDevice.
        // sendWeatherData calls this method after a 500 ms pause on AppUtils.threadPool.
        WearBleManager.getInstance().sendRawData(full, true);
        commandSeq++;
    }

    /**
     * Returns the sequence the next packet will carry. This is also the number of packets sent
     * through this class since it was loaded, as long as the int has not wrapped.
     */
    public static int getCommandSeq() {
        return commandSeq;
    }

    /**
     * When this listener receives a fix, it converts the position with
     * CoordinateUtils.convertCoordinates before computing the bearing. The fused-location and AMap
     * paths below pass their raw coordinates instead.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            double[] gcj02 = CoordinateUtils.convertCoordinates(location.getLatitude(), location.getLongitude());
            // calculateBearing takes the converted latitude and longitude first and a fixed target
            // point as its last two arguments. The result is rounded to the nearest whole degree,
            // so 292.6 is sent as 293.
            double direction = AddressResolver.calculateBearing(gcj02[0], gcj02[1], 21.4225, 39.8264);
            int angle = (int) Math.round(direction);
            sendQiblaDirection(angle);
        }
    };

    /**
     * Sends the day's summary under class 0x03, command 0x30. The payload order differs from the
     * parameter order: min, max, weather code, current temperature, humidity, sunrise hour and
     * minute, then sunset hour and minute.
     */
    private void sendWeatherSummary(
            double tempMin, double tempMax, double tempCurrent,
            int weatherCode,
            int sunriseHour, int sunriseMin,
            int sunsetHour,  int sunsetMin,
            int humidity) {
        byte[] payload = new byte[9];
        // A double cast to byte goes through int first, so 21.8 is sent as 21 and the fraction is
        // dropped.
        payload[0] = (byte) tempMin;
        payload[1] = (byte) tempMax;
        payload[2] = (byte) weatherCode;
        payload[3] = (byte) tempCurrent;
        payload[4] = (byte) humidity;
        payload[5] = (byte) sunriseHour;
        payload[6] = (byte) sunriseMin;
        payload[7] = (byte) sunsetHour;
        payload[8] = (byte) sunsetMin;
        byte[] l2 = new BleL2Packet().build((byte)0x03, (byte)0x30, payload);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    /**
     * A fix is used only when it is non-null and its error code is 0. The client is stopped and
     * destroyed only in that case; a null or failed fix sends nothing and leaves the client as it
     * is.
     */
    private void handleAmapLocation(AMapLocationClient client, AMapLocation location) {
        if (location != null && location.getErrorCode() == 0) {
            // AMap coordinates go straight to calculateBearing without the conversion that
            // locationListener applies.
            double direction = AddressResolver.calculateBearing(
                    location.getLatitude(), location.getLongitude(), 21.4225, 39.8264);
            int angle = (int) Math.round(direction);
            sendQiblaDirection(angle);
            client.stopLocation();
            client.onDestroy();
        }
    }

    /**
     * The date string must have the form year-month-day split by hyphens. The first two characters
     * of the year are dropped, so a four-digit year keeps its last two digits, and a month part
     * "03" parses to 3. The result is three single bytes. Fewer than three parts throws
     * ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
     */
    private static byte[] parseDateBytes(String dateStr) {
        String[] parts = dateStr.split("-");
        int year = Integer.parseInt(parts[0].substring(2));
        int month = Integer.parseInt(parts[1]);
        int day = Integer.parseInt(parts[2]);
        return new byte[]{(byte) year, (byte) month, (byte) day};
    }

    /**
     * Packs one finished workout into 52 bytes and sends it under class 0x70, command 0x7A.
     * sportTimes is multiplied by 1000, so it is taken as seconds since the epoch, and it is split
     * into local calendar fields. Seven ints are written, then twelve shorts; with four-byte ints
     * and two-byte shorts these fill the 52 bytes exactly. field1 and field2 are written unchanged
     * as the sixth and seventh shorts.
     */
    public void sendSportRecord(SportDetailData sport, int field1, int field2) {
        byte[] buf = new byte[52];
        int offset = 0;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(sport.getSportTimes() * 1000L);
        int year  = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day   = cal.get(Calendar.DAY_OF_MONTH);
        int hour  = cal.get(Calendar.HOUR_OF_DAY);
        int min   = cal.get(Calendar.MINUTE);
        int sec   = cal.get(Calendar.SECOND);
        // The record opens with a fixed int constant written ahead of every field.
        offset = ByteHexUtils.writeInt(buf, offset, 1437226410);
        // The date is packed into one int: the two-digit year in bits 16 to 23, the month in bits
        // 8 to 15 and the day in bits 0 to 7. A year ending in 24, month 3 and day 7 gives
        // (24<<16) + (3<<8) + 7 = 1573639. Calendar months are 0-based, so 1 is added above, and
        // month % 13 leaves 1 to 12 unchanged.
        offset = ByteHexUtils.writeInt(buf, offset, ((year  % 100 & 0xFF) << 16) + ((month % 13 & 0xFF) << 8) + (day & 0xFF));
        // The time of day is packed the same way. For 13:05:09 the value is (13<<16) + (5<<8) + 9
        // = 853257.
        offset = ByteHexUtils.writeInt(buf, offset, ((hour & 0xFF) << 16) + ((min & 0xFF) << 8) + (sec & 0xFF));
        // Calorie and speed are scaled by 1000 and truncated, so 12.3456 is written as 12345.
        // Distance is truncated without scaling.
        offset = ByteHexUtils.writeInt(buf, offset, (int) (sport.getCalorie() * 1000.0));
        offset = ByteHexUtils.writeInt(buf, offset, (int) (sport.getSpeed() * 1000.0));
        offset = ByteHexUtils.writeInt(buf, offset, sport.getStepNumber());
        offset = ByteHexUtils.writeInt(buf, offset, (int) sport.getDistance());
        offset = ByteHexUtils.writeShort(buf, offset, sport.getSportType());
        offset = ByteHexUtils.writeShort(buf, offset, sport.getStride());
        offset = ByteHexUtils.writeShort(buf, offset, sport.getDuration());
        offset = ByteHexUtils.writeShort(buf, offset, sport.getPace());
        offset = ByteHexUtils.writeShort(buf, offset, sport.getCadence());
        offset = ByteHexUtils.writeShort(buf, offset, field1);
        offset = ByteHexUtils.writeShort(buf, offset, field2);
        offset = ByteHexUtils.writeShort(buf, offset, sport.getMinStride());
        offset = ByteHexUtils.writeShort(buf, offset, sport.getPace());
        offset = ByteHexUtils.writeShort(buf, offset, sport.getMaxStride());
        // The sport type must be a key of sportCodeMap, because the result is dereferenced
        // directly. A first value of -1 marks a type without codes, and then 255 is written into
        // both of the last two shorts.
        Pair<Integer, Integer> sportCodes = SportType.sportCodeMap.get(String.valueOf(sport.getSportType()));
        if (sportCodes.first != -1) {
            offset = ByteHexUtils.writeShort(buf, offset, sportCodes.first);
            // This is the last field in the buffer, so the returned offset is not kept.
            ByteHexUtils.writeShort(buf, offset, sportCodes.second);
        } else {
            offset = ByteHexUtils.writeShort(buf, offset, 255);
            ByteHexUtils.writeShort(buf, offset, 255);
        }
        byte[] l2 = new BleL2Packet().build((byte)0x70, (byte)0x7A, buf);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    /**
     * Sends the caller's bytes unchanged as the payload of class 0x70, command 0x79.
     */
    public void sendRawPayload(byte[] rawData) {
        byte[] l2 = new BleL2Packet().build((byte)0x70, (byte)0x79, rawData);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    /**
     * Logs the inputs, then sends three ints (12 bytes) under class 0x70, command 0x78. Longitude
     * and speed are scaled by 1000 before truncation, so a longitude of 113.2645 becomes 113264
     * and a speed of 2.5 becomes 2500.
     */
    public void sendGpsSport(double latitude, double longitude, int altitude, double speed) {
        Logger.logMessage("GPSSport = " + latitude + ", " + longitude + ", " + altitude + ", " + speed);
        int latInt  = (int) latitude;
        int lngInt  = (int) (longitude * 1000.0);
        int speedInt = (int) (speed * 1000.0);
        byte[] payload = new byte[12];
        int offset = ByteHexUtils.writeInt(payload, 0, latInt);
        offset = ByteHexUtils.writeInt(payload, offset, lngInt);
        ByteHexUtils.writeInt(payload, offset, speedInt);
        byte[] l2 = new BleL2Packet().build((byte)0x70, (byte)0x78, payload);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    /**
     * Translates rawMode before sending: 2 stays 2, 3 becomes 1, 4 stays 4, 5 becomes 11, and
     * every other value becomes 1. The payload is that mode byte, value as four little-endian
     * bytes, then the low byte of variant. The last three bytes come from sportCodeMap looked up
     * by the translated mode, not by rawMode.
     */
    public void sendSportMode(int rawMode, int value, int variant) {
        byte sportMode = 1;
        if (rawMode == 2) sportMode = 2;
        else if (rawMode == 3) sportMode = 1;
        else if (rawMode == 4) sportMode = 4;
        else if (rawMode == 5) sportMode = 11;
        byte[] payload = new byte[9];
        payload[0] = sportMode;
        payload[1] = (byte) (value & 0xFF);
        payload[2] = (byte) ((value >> 8) & 0xFF);
        payload[3] = (byte) ((value >> 16) & 0xFF);
        payload[4] = (byte) ((value >> 24) & 0xFF);
        payload[5] = (byte) (variant & 0xFF);
        Pair<Integer, Integer> codes = SportType.sportCodeMap.get(String.valueOf(sportMode));
        // codes.first fills one byte and codes.second fills two little-endian bytes. A first value
        // of -1 fills all three bytes with 0xFF. The translated mode must be a key of the map,
        // since the lookup result is used directly.
        if (codes.first != -1) {
            payload[6] = codes.first.byteValue();
            payload[7] = (byte) (codes.second & 0xFF);
            payload[8] = (byte) ((codes.second >> 8) & 0xFF);
        } else {
            payload[6] = (byte) 0xFF;
            payload[7] = (byte) 0xFF;
            payload[8] = (byte) 0xFF;
        }
        byte[] l2 = new BleL2Packet().build((byte)0x70, (byte)0x75, payload);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    /**
     * Sends only the low 8 bits of state as a one-byte payload under class 0x70, command 0x76.
     */
    public void sendSportState(int state) {
        byte[] payload = {(byte) state};
        byte[] l2 = new BleL2Packet().build((byte)0x70, (byte)0x76, payload);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    /**
     * Rebuilds the current cycle from stored preferences and sends it under class 0x70, command
     * 0x3F. With no stored recent start day, nothing is sent. The period length defaults to 5 days
     * and the cycle length to 28 days. The cycle index comes from
     * LanguageUtils.calculateMenstrualState, using the stored history, the start day and today's
     * formatted date.
     */
    public void sendMenstrualCycle(Context context) {
        String startDate = (String) SPUtils.getUserPreference(context, "menstrual_recent_day", "");
        if (startDate == null || startDate.isEmpty()) return;
        int periodDays = (int) SPUtils.getUserPreference(context, "menstrual_period_duration", 5);
        int cycleDays  = (int) SPUtils.getUserPreference(context, "menstrual_interval_duration", 28);
        int cycleIndex = LanguageUtils.calculateMenstrualState(
                SPUtils.getUserList(context, "menstrual_history", new ArrayList<>()),
                startDate,
                DateUtils.formatDate(new Date()),
                cycleDays, periodDays);
        // An index of 0 is sent as 1, so the first byte of the payload is never 0.
        if (cycleIndex == 0) cycleIndex = 1;
        // The ovulation window grows with the cycle length: under 18 days gives 3, 18 gives 4, 19
        // falls to the last else and gives 5, 20 gives 6, 21 gives 7, 22 gives 8, 23 gives 9, and
        // 24 or more gives 10.
        int windowDays;
        if (cycleDays < 18) windowDays = 3;
        else if (cycleDays < 19) windowDays = 4;
        else if (cycleDays >= 20) {
            if (cycleDays < 21) windowDays = 6;
            else if (cycleDays < 22) windowDays = 7;
            else if (cycleDays < 23) windowDays = 8;
            else if (cycleDays < 24) windowDays = 9;
            else windowDays = 10;
        } else windowDays = 5;
        // The window's first day is the cycle length minus 14 minus half the window, with integer
        // division. It is never allowed before the period's own length. For the default 28-day
        // cycle this gives 28 - 14 - 5 = 9. For a 21-day cycle it gives 21 - 14 - 3 = 4, which is
        // raised to 5 when the period lasts 5 days.
        int ovulationOffset = cycleDays - 14 - windowDays / 2;
        if (ovulationOffset < periodDays) ovulationOffset = periodDays;
        // End dates are inclusive, hence the minus one. With the defaults, the offsets from the
        // start day are: period end 4, next period 28, next period end 32, ovulation 9 and
        // ovulation end 18.
        String periodEnd      = DateUtils.addDays(periodDays - 1, startDate);
        String nextPeriodDate = DateUtils.addDays(cycleDays, startDate);
        String nextPeriodEnd  = DateUtils.addDays(periodDays - 1, nextPeriodDate);
        String ovulationDate  = DateUtils.addDays(ovulationOffset, startDate);
        String ovulationEnd   = DateUtils.addDays(windowDays - 1, ovulationDate);
        byte[] startBytes      = parseDateBytes(startDate);
        byte[] periodEndBytes  = parseDateBytes(periodEnd);
        byte[] ovulBytes       = parseDateBytes(ovulationDate);
        byte[] ovulEndBytes    = parseDateBytes(ovulationEnd);
        byte[] nextPeriodBytes = parseDateBytes(nextPeriodDate);
        byte[] nextEndBytes    = parseDateBytes(nextPeriodEnd);
        // Six dates of three bytes each plus the index byte give 19 bytes. They are copied in this
        // order: start, period end, ovulation start, ovulation end, next start, next end. This
        // differs from the order in which the dates were computed.
        int total = 1 + startBytes.length + periodEndBytes.length
                + ovulBytes.length + ovulEndBytes.length
                + nextPeriodBytes.length + nextEndBytes.length;
        byte[] payload = new byte[total];
        payload[0] = (byte) cycleIndex;
        int pos = 1;
        System.arraycopy(startBytes, 0, payload, pos, startBytes.length);
        pos += startBytes.length;
        System.arraycopy(periodEndBytes, 0, payload, pos, periodEndBytes.length);
        pos += periodEndBytes.length;
        System.arraycopy(ovulBytes, 0, payload, pos, ovulBytes.length);
        pos += ovulBytes.length;
        System.arraycopy(ovulEndBytes, 0, payload, pos, ovulEndBytes.length);
        pos += ovulEndBytes.length;
        System.arraycopy(nextPeriodBytes, 0, payload, pos, nextPeriodBytes.length);
        pos += nextPeriodBytes.length;
        System.arraycopy(nextEndBytes, 0, payload, pos, nextEndBytes.length);
        byte[] l2 = new BleL2Packet().build((byte)0x70, (byte)0x3F, payload);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        ByteHexUtils.bytesToHex(full);
        // This packet goes through sendRawData with true, like the other sendRawData callers in
        // this class.
        WearBleManager.getInstance().sendRawData(full, true);
        commandSeq++;
    }

    /**
     * Sends one chunk under class 0x06, command 0x82 behind an 8-byte header. field1 and field2
     * are one byte each, while field3, field4 and field5 are 16-bit little-endian. For example,
     * field3 = 300 is written as 0x2C, 0x01. The chunk is copied after the header unchanged.
     * sendNotificationPacket and sendMultiPacket pass their type, index, start, length and total
     * into these five fields in that order.
     */
    public void sendDataChunk(int field1, int field2, int field3, int field4, int field5, byte[] chunk) {
        byte[] payload = new byte[8 + chunk.length];
        payload[0] = (byte) field1;
        payload[1] = (byte) field2;
        payload[2] = (byte) (field3 & 0xFF);
        payload[3] = (byte) (field3 >> 8);
        payload[4] = (byte) (field4 & 0xFF);
        payload[5] = (byte) (field4 >> 8);
        payload[6] = (byte) (field5 & 0xFF);
        payload[7] = (byte) (field5 >> 8);
        System.arraycopy(chunk, 0, payload, 8, chunk.length);
        byte[] l2 = new BleL2Packet().build((byte)0x06, (byte)0x82, payload);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    /**
     * Generic sender for any class and command pair. The data is passed to BleL2Packet.build as
     * given, and the other wrappers in this class funnel into here.
     */
    public void sendCommand(byte classId, byte cmdId, byte[] data) {
        byte[] l2 = new BleL2Packet().build(classId, cmdId, data);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    /**
     * Fixes the class to 0x02, which the existing doc on the two-argument sendCommand calls
     * settings.
     */
    public void sendTypedCommand(byte cmdId, byte[] data) {
        sendCommand((byte)0x02, cmdId, data);
    }

    /**
     * A command of class 0x02 (settings).
     */
    public void sendCommand(byte cmdId, byte[] data) {
        sendTypedCommand(cmdId, data);
    }

    /**
     * Another alias for a class 0x02 command, so it behaves exactly like the two-argument
     * sendCommand.
     */
    public void sendDataCommand(byte cmdId, byte[] data) {
        sendTypedCommand(cmdId, data);
    }

    /**
     * Forwards unchanged to the three-argument sendCommand.
     */
    public void sendKeyCommand(byte classId, byte cmdId, byte[] data) {
        sendCommand(classId, cmdId, data);
    }

    /**
     * Forwards unchanged to the three-argument sendCommand, like sendKeyCommand.
     */
    public void sendData(byte classId, byte cmdId, byte[] data) {
        sendCommand(classId, cmdId, data);
    }

    /**
     * Wraps the data as class 0x06, command 0x60 through sendNotifyData.
     */
    public void sendNotification(byte[] data) {
        sendNotifyData(data);
    }

    /**
     * Same path as sendNotification, through sendNotifyData.
     */
    public void sendPacket(byte[] data) {
        sendNotifyData(data);
    }

    /**
     * One part of a notification that takes several packets.
     */
    public void sendNotificationPacket(int type, int index, int start, int length, int total, byte[] data) {
        sendDataChunk(type, index, start, length, total, data);
    }

    /**
     * The byte type is widened to int with sign extension. sendDataChunk keeps only its low byte,
     * so the result matches sendNotificationPacket.
     */
    public void sendMultiPacket(byte type, int index, int start, int length, int total, byte[] data) {
        sendDataChunk(type, index, start, length, total, data);
    }

    /**
     * Forwards to sendMeasureSetting, which appends a constant third byte of 1.
     */
    public void sendMeasureCommand(int type, int interval) {
        sendMeasureSetting(type, interval);
    }

    /**
     * Forwards to sendWeatherData, which may return without sending anything when any of its
     * checks fails.
     */
    public void sendWeather(Context context) {
        sendWeatherData(context);
    }

    /**
     * Forwards to sendUnitSettings, which reads both unit preferences.
     */
    public void sendUnitSetting(Context context) {
        sendUnitSettings(context);
    }

    /**
     * Forwards to sendGestureSettings, which sends one flag byte per gesture.
     */
    public void setGestureSettings(GestureResult gesture) {
        sendGestureSettings(gesture);
    }

    /**
     * Always sends the find request with its second byte set to 1.
     */
    public void findDevice() {
        sendFindDevice(1);
    }

    /**
     * The goal of the given type (0 steps) goes with command 0x22, as sendStepGoal sends it.
     */
    public void setStepGoal(int goal, int type) {
        sendStepCount(goal, type);
    }

    /**
     * The goal is unboxed when it is passed on, so a null goal throws NullPointerException.
     */
    public void setGoal(Integer goal, int type) {
        sendStepCount(goal, type);
    }

    /**
     * This five-argument overload sends the short 8-byte profile through sendStepGoal. The
     * ten-argument sendUserInfo below sends the long profile with birthday, uid and name under the
     * same command.
     */
    public void sendUserInfo(boolean isMale, int age, int heightCm, int weightKg, int stepGoal) {
        sendStepGoal(isMale, age, heightCm, weightKg, stepGoal);
    }

    public void sendUserInfoWithBirthday(boolean isMale, int age, int heightCm, int weightKg, int stepGoal,
                                         int birthYear, int birthMonth, int birthDay, int uid, String name) {
        // Forwards to the ten-argument sendUserInfo without changing any argument.
        sendUserInfo(isMale, age, heightCm, weightKg, stepGoal, birthYear, birthMonth, birthDay, uid, name);
    }

    /**
     * One packet of a dial file (14 03): the packet count, its number, the packet size and the
     * file's checksum, then the data, on the write channel as the push's start (16 05) goes.
     */
    public void sendDialPacket(int index, int total, int crc, int size, byte[] data) {
        // The header holds four 16-bit little-endian fields in the order total, index, size, crc,
        // so only the low 16 bits of crc travel. For example, a total of 300 is written as 0x2C,
        // 0x01.
        byte[] head = {(byte) total, (byte) (total >> 8), (byte) index, (byte) (index >> 8),
                (byte) size, (byte) (size >> 8), (byte) crc, (byte) (crc >> 8)};
        byte[] l2 = new BleL2Packet().build((byte)0x14, (byte)0x03, LanguageUtils.mergeBytes(head, data));
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        WearBleManager.getInstance().sendDataToDevice(LanguageUtils.mergeBytes(blePkt, l2));
        commandSeq++;
    }

    /**
     * Sends the caller's bytes as-is under class 0x06, command 0x60. Both sendNotification and
     * sendPacket arrive here.
     */
    public void sendNotifyData(byte[] data) {
        byte[] l2 = new BleL2Packet().build((byte)0x06, (byte)0x60, data);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    /**
     * The payload is index and total, each as 16-bit little-endian, then the data, sent under
     * class 0x70, command 0x74. An index of 2 out of 10 gives a header of 02 00 0A 00.
     */
    public void sendIndexedData(int index, int total, byte[] data) {
        byte[] payload = new byte[4 + data.length];
        payload[0] = (byte) (index & 0xFF);
        payload[1] = (byte) ((index >> 8) & 0xFF);
        payload[2] = (byte) (total & 0xFF);
        payload[3] = (byte) ((total >> 8) & 0xFF);
        System.arraycopy(data, 0, payload, 4, data.length);
        byte[] l2 = new BleL2Packet().build((byte)0x70, (byte)0x74, payload);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    /**
     * Sends class 0x7E, command 0x7E with a null payload, so BleL2Packet.build receives no data.
     */
    public void sendSyncRequest() {
        byte[] l2 = new BleL2Packet().build((byte)0x7E, (byte)0x7E, null);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    /**
     * Sends class 0x70, command 0x8D with no payload through sendRawData.
     */
    public void sendDeviceReset() {
        byte[] l2 = new BleL2Packet().build((byte)0x70, (byte)0x8D, null);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendRawData(full, true);
        commandSeq++;
    }

    /**
     * The payload is the low bytes of type and interval, then a constant 1. Intervals above 255
     * wrap, so 300 is sent as 44.
     */
    public void sendMeasureSetting(int type, int interval) {
        byte[] payload = {(byte) type, (byte) interval, 1};
        byte[] l2 = new BleL2Packet().build((byte)0x70, (byte)0x72, payload);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    /**
     * The first byte tags this as type 2 of the 0x0A/0xA0 time sync. Year, month and day come from
     * the given timestamp through DateUtils, in the units DateUtils.getYear takes; sendUserProfile
     * passes it seconds. Hour and minute come from the current Calendar and the seconds from the
     * current clock, so only the date follows the argument. The year is sent as an offset from
     * 2000: 2024 becomes 24.
     */
    public void sendTimeSyncTypeTwo(long timestamp) {
        Calendar cal = Calendar.getInstance();
        byte[] payload = {
                (byte) 2,
                (byte) (DateUtils.getYear(timestamp) - 2000),
                (byte) DateUtils.getMonth(timestamp),
                (byte) DateUtils.getDay(timestamp),
                (byte) cal.get(Calendar.HOUR_OF_DAY),
                (byte) cal.get(Calendar.MINUTE),
                (byte) (System.currentTimeMillis() / 1000 % 60)};
        byte[] l2 = new BleL2Packet().build((byte)0x0A, (byte)0xA0, payload);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    /**
     * Sends class 0x0A, command 0xA6 with an empty array rather than null.
     */
    public void sendRequestAlarm() {
        byte[] l2 = new BleL2Packet().build((byte)0x0A, (byte)0xA6, new byte[]{});
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    /**
     * Identical to sendTimeSyncTypeTwo except that the leading tag byte is 1.
     */
    public void sendTimeSyncTypeOne(long timestamp) {
        Calendar cal = Calendar.getInstance();
        byte[] payload = {
                (byte) 1,
                (byte) (DateUtils.getYear(timestamp) - 2000),
                (byte) DateUtils.getMonth(timestamp),
                (byte) DateUtils.getDay(timestamp),
                (byte) cal.get(Calendar.HOUR_OF_DAY),
                (byte) cal.get(Calendar.MINUTE),
                (byte) (System.currentTimeMillis() / 1000 % 60)};
        byte[] l2 = new BleL2Packet().build((byte)0x0A, (byte)0xA0, payload);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    /**
     * Tag 4 of the same command. Every field comes from one Calendar snapshot, so date and time
     * cannot disagree. MONTH is 0-based, hence the plus one.
     */
    public void sendCurrentDateTime() {
        Calendar cal = Calendar.getInstance();
        byte[] payload = {
                (byte) 4,
                (byte) (cal.get(Calendar.YEAR) - 2000),
                (byte) (cal.get(Calendar.MONTH) + 1),
                (byte) cal.get(Calendar.DAY_OF_MONTH),
                (byte) cal.get(Calendar.HOUR_OF_DAY),
                (byte) cal.get(Calendar.MINUTE),
                (byte) cal.get(Calendar.SECOND)};
        byte[] l2 = new BleL2Packet().build((byte)0x0A, (byte)0xA0, payload);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    /**
     * Identical to sendTimeSyncTypeTwo except that the leading tag byte is 3.
     */
    public void sendTimeSyncTypeThree(long timestamp) {
        Calendar cal = Calendar.getInstance();
        byte[] payload = {
                (byte) 3,
                (byte) (DateUtils.getYear(timestamp) - 2000),
                (byte) DateUtils.getMonth(timestamp),
                (byte) DateUtils.getDay(timestamp),
                (byte) cal.get(Calendar.HOUR_OF_DAY),
                (byte) cal.get(Calendar.MINUTE),
                (byte) (System.currentTimeMillis() / 1000 % 60)};
        byte[] l2 = new BleL2Packet().build((byte)0x0A, (byte)0xA0, payload);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    public void sendSleepMode(boolean enabled) {
        // Sends class 0x04, command 0x4A with an empty payload.
        byte[] l2 = new BleL2Packet().build((byte)0x04, (byte)0x4A, new byte[]{});
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    /**
     * Sends type and mode as one byte each, then value as four little-endian bytes, under class
     * 0x16, command 0x05. A value of 10000 is written as 10 27 00 00.
     */
    public void sendGoalConfig(int type, int mode, int value) {
        byte[] payload = {
                (byte) type, (byte) mode,
                (byte) (value & 0xFF),
                (byte) (value >> 8),
                (byte) (value >> 16),
                (byte) (value >> 24)};
        byte[] l2 = new BleL2Packet().build((byte)0x16, (byte)0x05, payload);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    /**
     * Sends the local date and time, the clock format and the time-zone offset as 10 bytes under
     * class 0x02, command 0x20. The first six bytes are the two-digit year, month, day, hour,
     * minute and second.
     */
    public void sendTimeFormat(Context context) {
        Calendar cal = Calendar.getInstance();
        int year  = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day   = cal.get(Calendar.DAY_OF_MONTH);
        int hour  = cal.get(Calendar.HOUR_OF_DAY);
        int min   = cal.get(Calendar.MINUTE);
        int sec   = cal.get(Calendar.SECOND);
        byte[] payload = new byte[10];
        payload[0] = (byte) (year % 100);
        payload[1] = (byte) month;
        payload[2] = (byte) day;
        payload[3] = (byte) hour;
        payload[4] = (byte) min;
        payload[5] = (byte) sec;
        String use24Hour = Settings.System.getString(context.getContentResolver(), "time_12_24");
        // A system setting of "24", or an unset or empty one, counts as 24-hour and is sent as 0.
        // Any other value is sent as 1.
        if ("24".equals(use24Hour) || TextUtils.isEmpty(use24Hour)) {
            payload[6] = 0;
        } else {
            payload[6] = 1;
        }
        int offsetRaw = AppUtils.getTimeZoneOffsetMinutes();
        // The time zone is sent as a sign byte (1 for a negative offset), then whole hours and
        // leftover minutes of the absolute offset. -330 minutes becomes 1, 5, 30, and +480 becomes
        // 0, 8, 0.
        payload[7] = (byte) (offsetRaw < 0 ? 1 : 0);
        payload[8] = (byte) (Math.abs(offsetRaw) / 60);
        payload[9] = (byte) (Math.abs(offsetRaw) % 60);
        byte[] l2 = new BleL2Packet().build((byte)0x02, (byte)0x20, payload);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    /**
     * The angle is serialised with ByteHexUtils.intToBytes and sent under class 0x71, command
     * 0x86. All three location paths end here.
     */
    public void sendQiblaDirection(int degrees) {
        byte[] payload = ByteHexUtils.intToBytes(degrees);
        byte[] l2 = new BleL2Packet().build((byte)0x71, (byte)0x86, payload);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    /**
     * Does nothing unless fine or coarse location permission is granted. MapChoice decides between
     * AMap and fused location. AMap exceptions, such as a failing client constructor, are printed
     * and swallowed, so in those cases no direction is sent.
     */
    public void requestLocation(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (MapChoice.shouldUseAMap(context)) {
            try {
                startAmapLocation(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            requestFusedLocation(context);
        }
    }

    /**
     * Each call creates a new client that reports one fresh, high-accuracy fix with the cache
     * disabled. The listener captures this client so that handleAmapLocation can stop and destroy
     * it after a good fix.
     */
    private void startAmapLocation(Context context) throws Exception {
        AMapLocationClient client = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationCacheEnable(false);
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        client.setLocationListener(location -> handleAmapLocation(client, location));
        client.setLocationOption(option);
        // Stopping before starting makes sure the start opens a new request on this client.
        client.stopLocation();
        client.startLocation();
    }

    private void requestFusedLocation(Context context) {
        FusedLocationProviderClient fusedClient = LocationServices.getFusedLocationProviderClient(context);
        // The permission is checked again here, right before requestLocationUpdates, which
        // requires a location permission at the point of the call.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Asks for a single high-accuracy update, with a 3000 ms interval, delivered on the main
        // looper.
        LocationRequest request = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setNumUpdates(1)
                .setInterval(3000);
        fusedClient.requestLocationUpdates(request, new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                List<Location> locations = result.getLocations();
                // Only the first location of a non-empty result is used. Its raw coordinates go to
                // calculateBearing without conversion, and the callback then removes itself.
                if (locations.size() > 0) {
                    double direction = AddressResolver.calculateBearing(
                            locations.get(0).getLatitude(),
                            locations.get(0).getLongitude(),
                            21.4225, 39.8264);
                    int angle = (int) Math.round(direction);
                    sendQiblaDirection(angle);
                    fusedClient.removeLocationUpdates(this);
                }
            }
        }, Looper.getMainLooper());
    }

    /**
     * Sends class 0x04, command 0x46 with an empty payload, the same bytes that sendQueryConfig
     * sends.
     */
    public void sendStartSession() {
        byte[] l2 = new BleL2Packet().build((byte)0x04, (byte)0x46, new byte[]{});
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    /**
     * Leaves the camera mode: command 0x04/0x48, the pair on which DataService receives the
     * device's own exit_camera, as sendStartSession enters it with 0x04/0x46.
     */
    public void sendExitCamera() {
        byte[] l2 = new BleL2Packet().build((byte)0x04, (byte)0x48, new byte[]{});
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    /**
     * Sends class 0xE2, command 0x8B with no payload through sendRawData.
     */
    public void sendStopSession() {
        byte[] l2 = new BleL2Packet().build((byte)0xE2, (byte)0x8B, null);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendRawData(full, true);
        commandSeq++;
    }

    /**
     * Each stored true preference is sent as 0 and each false one as 1, with "metric" first and
     * "temperature" second. Both default to true, so an unset pair sends 0, 0 under class 0x02,
     * command 0x01.
     */
    public void sendUnitSettings(Context context) {
        boolean isMetric      = (boolean) SPUtils.getUserPreference(context, "metric", true);
        boolean isFahrenheit  = (boolean) SPUtils.getUserPreference(context, "temperature", true);
        byte unitByte = (byte) (isMetric ? 0 : 1);
        byte tempByte = (byte) (isFahrenheit ? 0 : 1);
        byte[] payload = {unitByte, tempByte};
        byte[] l2 = new BleL2Packet().build((byte)0x02, (byte)0x01, payload);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    public void sendCancelAlarm() {
        // Sends class 0x72, command 0x8A with no payload through sendRawData.
        byte[] l2 = new BleL2Packet().build((byte)0x72, (byte)0x8A, null);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendRawData(full, true);
        commandSeq++;
    }

    /**
     * Returns without sending when no server user info is loaded. Otherwise it gathers gender,
     * height, truncated weight, uid, name and birthday from UserOperationManager, plus the stored
     * step goal (default 5000). It then sends the long profile through the ten-argument
     * sendUserInfo. The birth string must split on hyphens into three numeric parts.
     */
    public void sendUserProfile(Context context) {
        if (UserOperationManager.get().getServerUserInfo() == null) return;
        boolean isMale   = UserOperationManager.get().getGander() == 1;
        int heightCm     = UserOperationManager.get().getHeight();
        int weightKg     = (int) UserOperationManager.get().getWeight();
        int nowYear      = DateUtils.getYear(System.currentTimeMillis() / 1000);
        String[] birthParts = UserOperationManager.get().getBirth().split("-");
        String name      = UserOperationManager.get().getName();
        int uid          = UserOperationManager.get().getUid();
        int birthYear    = Integer.parseInt(birthParts[0]);
        int birthMonth   = Integer.parseInt(birthParts[1]);
        int birthDay     = Integer.parseInt(birthParts[2]);
        // Age compares years only: a birth year 30 years before the current year gives 30 even
        // before the birthday. A birth year that is not earlier than the current year gives 0.
        int age          = nowYear > birthYear ? (nowYear - birthYear) : 0;
        int stepGoal     = (int) SPUtils.getUserPreference(context, "step_goal", 5000);
        sendUserInfo(isMale, age, heightCm, weightKg, stepGoal, birthYear, birthMonth, birthDay, uid,
                name != null ? name : "");
    }

    /**
     * Shares class 0x70, command 0x84 with sendFindDevice. The leading byte tells them apart: 1
     * here, 0 there.
     */
    public void sendDndMode(int mode) {
        byte[] payload = {1, (byte) mode};
        byte[] l2 = new BleL2Packet().build((byte)0x70, (byte)0x84, payload);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    /**
     * Sends the short profile under class 0x02, command 0x23. Gender is 1 for male; age, height
     * and weight are one byte each, so values above 255 wrap. The step goal follows as four
     * little-endian bytes.
     */
    public void sendStepGoal(boolean isMale, int age, int heightCm, int weightKg, int stepGoalValue) {
        byte[] payload = new byte[8];
        payload[0] = (byte) (isMale ? 1 : 0);
        payload[1] = (byte) age;
        payload[2] = (byte) heightCm;
        payload[3] = (byte) weightKg;
        payload[4] = (byte) (stepGoalValue & 0xFF);
        payload[5] = (byte) (stepGoalValue >> 8);
        payload[6] = (byte) (stepGoalValue >> 16);
        payload[7] = (byte) (stepGoalValue >> 24);
        byte[] l2 = new BleL2Packet().build((byte)0x02, (byte)0x23, payload);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
        // The goal is also sent on its own through sendStepCount with extra 0. One call therefore
        // emits two packets and advances commandSeq twice.
        sendStepCount(stepGoalValue, 0);
    }

    public void sendClearData() {
        // Sends class 0x70, command 0x83 with no payload through sendRawData.
        byte[] l2 = new BleL2Packet().build((byte)0x70, (byte)0x83, null);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendRawData(full, true);
        commandSeq++;
    }

    public void sendUserInfo(boolean isMale, int age, int heightCm, int weightKg,
                             int stepGoal, int birthYear, int birthMonth, int birthDay,
                             int uid, String name) {
        // From API 27 (O_MR1) on, the name is encoded as UTF-16 little-endian without a byte-order
        // mark, giving two bytes per basic character. Earlier releases use the "Unicode" charset.
        // An UnsupportedEncodingException leaves the name empty, and a null name throws
        // NullPointerException at getBytes.
        String charset = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1
                ? "UnicodeLittleUnmarked" : "Unicode";
        byte[] nameBytes = new byte[0];
        try {
            nameBytes = name.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            // ignore
        }
        // A fixed 17-byte block is followed by the encoded name. A three-letter name encodes to 6
        // bytes, making the payload 23 bytes.
        byte[] payload = new byte[17 + nameBytes.length];
        payload[0] = (byte) (isMale ? 1 : 0);
        payload[1] = (byte) age;
        payload[2] = (byte) heightCm;
        payload[3] = (byte) weightKg;
        payload[4] = (byte) (stepGoal & 0xFF);
        payload[5] = (byte) (stepGoal >> 8);
        payload[6] = (byte) (stepGoal >> 16);
        payload[7] = (byte) (stepGoal >> 24);
        // The birth year is 16-bit little-endian: 2000 (0x07D0) becomes D0 07. Month and day are
        // single bytes, and the uid is four little-endian bytes.
        payload[8] = (byte) (birthYear & 0xFF);
        payload[9] = (byte) (birthYear >> 8);
        payload[10] = (byte) birthMonth;
        payload[11] = (byte) birthDay;
        payload[12] = (byte) (uid & 0xFF);
        payload[13] = (byte) (uid >> 8);
        payload[14] = (byte) (uid >> 16);
        payload[15] = (byte) (uid >> 24);
        // The name's byte count is stored in one byte, holding its low 8 bits.
        payload[16] = (byte) nameBytes.length;
        if (nameBytes.length > 0) {
            System.arraycopy(nameBytes, 0, payload, 17, nameBytes.length);
        }
        // Uses the same command as sendStepGoal with the longer payload. The step-count packet
        // that follows means commandSeq advances twice here as well.
        byte[] l2 = new BleL2Packet().build((byte)0x02, (byte)0x23, payload);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
        sendStepCount(stepGoal, 0);
    }

    /**
     * Sends {0, enabled} under class 0x70, command 0x84. findDevice passes 1.
     */
    public void sendFindDevice(int enabled) {
        byte[] payload = {0, (byte) enabled};
        byte[] l2 = new BleL2Packet().build((byte)0x70, (byte)0x84, payload);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    /**
     * Sends the stored weather in three packets. It stops and logs at the first check that fails:
     * no device adapter data, weather forecast switched off, no stored weather JSON, a JSON that
     * gives no bean, or a missing minimum or maximum temperature. In each of those cases nothing
     * is sent.
     */
    public void sendWeatherData(Context context) {
        DeviceAdapterData adapter = UserOperationManager.get().getDeviceAdapterData();
        if (adapter == null) {
            Logger.logInfo(DeviceCommandSender.class.getSimpleName(), "sendWeatherData adapter is null");
            return;
        }
        if (!adapter.getWeatherForecast()) {
            Logger.logInfo(DeviceCommandSender.class.getSimpleName(), "sendWeatherData adapter weather is false");
            return;
        }
        String weatherJson = (String) SPUtils.getUserPreference(context, "weather_info", "");
        if (TextUtils.isEmpty(weatherJson)) {
            Logger.logInfo(DeviceCommandSender.class.getSimpleName(), "sendWeatherData weatherInfo is null");
            return;
        }
        final HeWeatherBean bean = new Gson().fromJson(weatherJson, HeWeatherBean.class);
        if (bean == null) {
            Logger.logInfo(DeviceCommandSender.class.getSimpleName(), "sendWeatherData weatherBean is null");
            return;
        }
        if (bean.getTempMin() == null || bean.getTempMax() == null) {
            Logger.logInfo(DeviceCommandSender.class.getSimpleName(), "sendWeatherData weatherBean tempMin or tempMax is null");
            return;
        }
        // Past the checks, the current temperature, icon, UV index, pressure and altitude must
        // hold numeric strings, since they are parsed without further checks. The pressure is
        // multiplied by 10, so 1013 becomes 10130.
        double tempMin   = Double.parseDouble(bean.getTempMin());
        double tempMax   = Double.parseDouble(bean.getTempMax());
        double tempCurr  = Double.parseDouble(bean.getTemp());
        int weatherCode  = Integer.parseInt(bean.getIcon());
        int uvIndex      = Integer.parseInt(bean.getUvIndex());
        int pressureHpa  = Integer.parseInt(bean.getPressure()) * 10;
        int altitude     = Integer.parseInt(bean.getAltitude());
        int sunriseH = 0, sunriseM = 0, sunsetH = 0, sunsetM = 0;
        String sunrise = bean.getSunrise();
        // A time such as "06:12" gives hour 6 and minute 12. A missing value, or one without a
        // colon, leaves both at 0. An empty humidity is sent as 0.
        if (!TextUtils.isEmpty(sunrise) && sunrise.contains(":")) {
            String[] parts = sunrise.split(":");
            sunriseH = Integer.parseInt(parts[0]);
            sunriseM = Integer.parseInt(parts[1]);
        }
        String sunset = bean.getSunset();
        if (!TextUtils.isEmpty(sunset) && sunset.contains(":")) {
            String[] parts = sunset.split(":");
            sunsetH = Integer.parseInt(parts[0]);
            sunsetM = Integer.parseInt(parts[1]);
        }
        String humidityStr = bean.getHumidity();
        int humidity = !TextUtils.isEmpty(humidityStr) ? Integer.parseInt(humidityStr) : 0;
        // Order of the packets: UV, pressure and altitude first, then the summary, then the
        // forecast days from a pool thread. Only the two bytes of each intToBytes result that
        // sendUvAndAltitude reads are sent.
        sendUvAndAltitude((byte) uvIndex, ByteHexUtils.intToBytes(pressureHpa), ByteHexUtils.intToBytes(altitude));
        Logger.logInfo(DeviceCommandSender.class.getSimpleName(), "sendWeatherData:" + weatherJson);
        sendWeatherSummary(tempMin, tempMax, tempCurr, weatherCode,
                sunriseH, sunriseM, sunsetH, sunsetM, humidity);
        // Waits 500 ms off the caller's thread before sending the forecast. An interrupt during
        // that wait is rethrown as a RuntimeException on the pool thread, and the forecast is then
        // not sent.
        AppUtils.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    sendForecastDays(bean.getDaily());
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    public void sendQueryAlarm() {
        // Sends class 0x01, command 0x12 with no payload.
        byte[] l2 = new BleL2Packet().build((byte)0x01, (byte)0x12, null);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    /**
     * Sends one byte per gesture switch, 1 for on and 0 for off, in the order call, alarm,
     * reminder, under class 0x70, command 0x8F through sendRawData.
     */
    public void sendGestureSettings(GestureResult gesture) {
        byte[] payload = new byte[3];
        payload[0] = gesture.isCall() ? (byte) 1 : (byte) 0;
        payload[1] = gesture.isAlarm() ? (byte) 1 : (byte) 0;
        payload[2] = gesture.isReminder() ? (byte) 1 : (byte) 0;
        byte[] l2 = new BleL2Packet().build((byte)0x70, (byte)0x8F, payload);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendRawData(full, true);
        commandSeq++;
    }

    /**
     * Maps the app language to a numeric id and sends it with the clock format under class 0x02,
     * command 0x27. The clock format uses the same rule as sendTimeFormat: 0 for 24-hour, or when
     * unset, and 1 otherwise. Any language code not listed keeps id 1. The switch needs a non-null
     * language code.
     */
    public void sendLanguage(Context context) {
        boolean is24Hour = false;
        String use24Hour = Settings.System.getString(context.getContentResolver(), "time_12_24");
        if ("24".equals(use24Hour) || TextUtils.isEmpty(use24Hour)) {
            is24Hour = true;
        }
        int timeFormatVal = is24Hour ? 0 : 1;
        String langCode    = LanguageUtils.getLanguage();
        String langCountry = LanguageUtils.getCountry();
        String locale      = Locale.getDefault().getDisplayCountry();
        int langId = 1;
        String country;
        boolean matched;
        switch (langCode) {
            case "fr":    langId = 6;  break;
            case "es":    langId = 3;  break;
            case "it":    langId = 5;  break;
            case "de":    langId = 4;  break;
            case "pt":    langId = 7;  break;
            case "ar":    langId = 22; break;
            case "ru":    langId = 2;  break;
            case "ja":    langId = 13; break;
            case "zh":
                country = langCountry;
                if ("".equalsIgnoreCase(country)) {
                    matched = "".equals(locale);
                } else {
                    matched = "".equalsIgnoreCase(country) || "".equalsIgnoreCase(country) || "".equalsIgnoreCase(country);
                }
                if (matched) { langId = 14; } else { langId = 0; }
                break;
            case "ko":    langId = 28; break;
            case "tr":    langId = 11; break;
            case "el":    langId = 10; break;
            // "he" and "iw" both map to 15, because Java reports Hebrew under either code. "bs"
            // and "az" share id 32.
            case "he":
            case "iw":    langId = 15; break;
            case "th":    langId = 24; break;
            case "nl":    langId = 9;  break;
            case "vi":    langId = 30; break;
            case "uk":    langId = 25; break;
            case "in":    langId = 29; break;
            case "ro":    langId = 12; break;
            case "pl":    langId = 8;  break;
            case "sr":    langId = 17; break;
            case "da":    langId = 16; break;
            case "no":    langId = 27; break;
            case "fi":    langId = 26; break;
            case "cs":    langId = 19; break;
            case "sv":    langId = 18; break;
            case "sk":    langId = 20; break;
            case "hu":    langId = 21; break;
            case "bg":    langId = 23; break;
            case "bs":
            case "az":    langId = 32; break;
            case "fa":    langId = 31; break;
            case "ms":    langId = 33; break;
            case "uz":    langId = 34; break;
            case "hi":    langId = 35; break;
            case "my":    langId = 36; break;
            case "sl":    langId = 37; break;
            case "hr":    langId = 38; break;
            case "lv":    langId = 39; break;
            case "lt":    langId = 40; break;
            case "et":    langId = 41; break;
            case "tl":    langId = 42; break;
            case "km":    langId = 43; break;
            case "am":    langId = 44; break;
        }
        byte langByte   = (byte) langId;
        byte formatByte = (byte) timeFormatVal;
        // The payload is the language id, the clock format, then two fixed bytes.
        byte[] payload  = {langByte, formatByte, 60, 0};
        byte[] l2 = new BleL2Packet().build((byte)0x02, (byte)0x27, payload);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    /**
     * Sends the enabled flag, gameId as four little-endian bytes and the game type stored in
     * UserOperationManager. The 6 bytes go under class 0x0A, command 0x8B through sendRawData.
     */
    public void sendGameType(boolean enabled, int gameId) {
        byte[] payload = new byte[6];
        payload[0] = enabled ? (byte) 1 : (byte) 0;
        payload[1] = (byte) (gameId & 0xFF);
        payload[2] = (byte) ((gameId >> 8) & 0xFF);
        payload[3] = (byte) ((gameId >> 16) & 0xFF);
        payload[4] = (byte) ((gameId >> 24) & 0xFF);
        payload[5] = (byte) UserOperationManager.get().getGameType();
        byte[] l2 = new BleL2Packet().build((byte)0x0A, (byte)0x8B, payload);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendRawData(full, true);
        commandSeq++;
    }

    /**
     * Sends the caller's bytes unchanged under class 0x72, command 0x87.
     */
    public void sendRawPayloadTwo(byte[] rawData) {
        byte[] l2 = new BleL2Packet().build((byte)0x72, (byte)0x87, rawData);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    /**
     * Only the low 24 bits of the count are sent, as three little-endian bytes, followed by the
     * low byte of extra. For example, 10000 (0x2710) is sent as 10 27 00. Counts above 16777215
     * lose their top bits.
     */
    public void sendStepCount(int stepCount, int extra) {
        byte[] payload = {
                (byte) (stepCount & 0xFF),
                (byte) (stepCount >> 8),
                (byte) (stepCount >> 16),
                (byte) extra};
        byte[] l2 = new BleL2Packet().build((byte)0x02, (byte)0x22, payload);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    /**
     * Builds a frame and returns it without sending it or touching commandSeq. It has two fixed
     * marker bytes, then paramType, length and flags as 16-bit little-endian, two fixed bytes,
     * then paramLen, totalContent and index. The parameter bytes (at most 24) and the data follow.
     * Four extra bytes are allocated at the end and left zero by this method. With 10 parameter
     * bytes and 100 data bytes, totalContent is 26, the data sits at 26 to 125 and the frame is
     * 130 bytes long.
     */
    public byte[] buildFrame(int paramType, int length, int flags, byte[] data, int index, byte[] paramBytes) {
        // Parameter bytes beyond the 24th are dropped, and paramLen and totalContent record the
        // trimmed length.
        int paramLen  = Math.min(paramBytes.length, 24);
        int totalContent = 16 + paramLen;
        byte[] frame = new byte[totalContent + data.length + 4];
        frame[0] = (byte) 0x55;
        frame[1] = (byte) 0xAA;
        frame[2] = (byte) (paramType & 0xFF);
        frame[3] = (byte) ((paramType >> 8) & 0xFF);
        frame[4] = (byte) (length & 0xFF);
        frame[5] = (byte) ((length >> 8) & 0xFF);
        frame[6] = (byte) (flags & 0xFF);
        frame[7] = (byte) ((flags >> 8) & 0xFF);
        frame[8] = (byte) 0x10;
        frame[9] = (byte) 0x00;
        frame[10] = (byte) (paramLen & 0xFF);
        frame[11] = (byte) ((paramLen >> 8) & 0xFF);
        frame[12] = (byte) (totalContent & 0xFF);
        frame[13] = (byte) ((totalContent >> 8) & 0xFF);
        frame[14] = (byte) (index & 0xFF);
        frame[15] = (byte) ((index >> 8) & 0xFF);
        System.arraycopy(paramBytes, 0, frame, 16, paramLen);
        System.arraycopy(data, 0, frame, 16 + paramLen, data.length);
        return frame;
    }

    public void sendPowerMode(boolean enabled) {
        // Sends class 0x7F, command 0x7F with an empty payload.
        byte[] l2 = new BleL2Packet().build((byte)0x7F, (byte)0x7F, new byte[]{});
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    public void sendQueryDeviceInfo() {
        // Sends class 0x02, command 0x2E with no payload.
        byte[] l2 = new BleL2Packet().build((byte)0x02, (byte)0x2E, null);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    public void sendQueryStatus() {
        // Sends class 0x70, command 0x70 with no payload.
        byte[] l2 = new BleL2Packet().build((byte)0x70, (byte)0x70, null);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    public void sendQueryState() {
        // Sends class 0x70, command 0x73 with no payload.
        byte[] l2 = new BleL2Packet().build((byte)0x70, (byte)0x73, null);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    public void sendQueryVersion() {
        // Sends class 0x05, command 0x52 with no payload.
        byte[] l2 = new BleL2Packet().build((byte)0x05, (byte)0x52, null);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    /**
     * The payload is flags as 16-bit little-endian, the name's length and bytes, then the hex's
     * length and bytes. Name comes before hex despite the parameter order. A 5-byte name and a
     * 3-byte hex give a 12-byte payload: f0 f1 05 n n n n n 03 h h h. Each length byte holds its
     * low 8 bits.
     */
    public void sendMultiPayload(int flags, byte[] hex, byte[] name) {
        byte[] payload = new byte[4 + name.length + hex.length];
        payload[0] = (byte) (flags & 0xFF);
        payload[1] = (byte) (flags >> 8);
        payload[2] = (byte) name.length;
        System.arraycopy(name, 0, payload, 3, name.length);
        payload[3 + name.length] = (byte) hex.length;
        System.arraycopy(hex, 0, payload, 4 + name.length, hex.length);
        byte[] l2 = new BleL2Packet().build((byte)0x70, (byte)0x71, payload);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    /**
     * Uses the dial-packet command 0x14/0x03 but with its own header order: field2, field1,
     * offset, length, each 16-bit little-endian, followed by the data. offset is written before
     * length even though the parameters list them the other way round. This packet goes out
     * through sendToTxRxChannel rather than sendDataToDevice.
     */
    public void sendLargePayload(int field1, int field2, int length, int offset, byte[] data) {
        byte[] payload = new byte[8 + data.length];
        payload[0] = (byte) (field2 & 0xFF);
        payload[1] = (byte) (field2 >> 8);
        payload[2] = (byte) (field1 & 0xFF);
        payload[3] = (byte) (field1 >> 8);
        payload[4] = (byte) (offset & 0xFF);
        payload[5] = (byte) (offset >> 8);
        payload[6] = (byte) (length & 0xFF);
        payload[7] = (byte) (length >> 8);
        System.arraycopy(data, 0, payload, 8, data.length);
        byte[] l2 = new BleL2Packet().build((byte)0x14, (byte)0x03, payload);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendToTxRxChannel(full);
        commandSeq++;
    }

    public void sendQueryFlag() {
        // Sends class 0x04, command 0x40 with no payload through sendRawData.
        byte[] l2 = new BleL2Packet().build((byte)0x04, (byte)0x40, null);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendRawData(full, true);
        commandSeq++;
    }

    public void sendQueryConfig() {
        // Sends the same class, command and empty payload as sendStartSession.
        byte[] l2 = new BleL2Packet().build((byte)0x04, (byte)0x46, new byte[]{});
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    public void sendQueryBattery() {
        // Sends class 0x05, command 0x50 with no payload.
        byte[] l2 = new BleL2Packet().build((byte)0x05, (byte)0x50, null);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    public void sendWatchFace(byte[] data) {
        // Sends the caller's bytes unchanged under class 0x01, command 0x10.
        byte[] l2 = new BleL2Packet().build((byte)0x01, (byte)0x10, data);
        byte[] blePkt = new BlePacket().encodeDefault(commandSeq, l2);
        byte[] full = LanguageUtils.mergeBytes(blePkt, l2);
        WearBleManager.getInstance().sendDataToDevice(full);
        commandSeq++;
    }

    // ---- requests whose command id the tree never shows: logged, not sent ----

    private final Set<String> unknownCommandsLogged = new HashSet<>();

    /**
     * Set.add returns true only the first time a name is added, so each name is logged once per
     * instance. synchronized protects the HashSet, which does not guard itself against concurrent
     * callers. No packet is built, and commandSeq does not move.
     */
    private synchronized void commandNotKnown(String name) {
        if (unknownCommandsLogged.add(name)) {
            Logger.logInfo(DeviceCommandSender.class.getSimpleName(), "this family's command for " + name + " is not known in this build, not sent");
        }
    }

    /** The command id for unbind is not shown anywhere in the tree, so it is not sent. */
    public void unbind() {
        commandNotKnown("unbind");
    }

    /** The command id for setRaiseHand is not shown anywhere in the tree, so it is not sent. */
    public void setRaiseHand(boolean enable) {
        commandNotKnown("setRaiseHand");
    }

    /** The command id for stopFindPhone is not shown anywhere in the tree, so it is not sent. */
    public void stopFindPhone() {
        commandNotKnown("stopFindPhone");
    }

    /** The command id for installApp is not shown anywhere in the tree, so it is not sent. */
    public void installApp(int type) {
        commandNotKnown("installApp");
    }

    /** The command id for uninstallApp is not shown anywhere in the tree, so it is not sent. */
    public void uninstallApp(int type) {
        commandNotKnown("uninstallApp");
    }

    /** The command id for queryAppInstallState is not shown anywhere in the tree, so it is not sent. */
    public void queryAppInstallState() {
        commandNotKnown("queryAppInstallState");
    }

    /** The command id for queryAppletInstallState is not shown anywhere in the tree, so it is not sent. */
    public void queryAppletInstallState() {
        commandNotKnown("queryAppletInstallState");
    }

    /** The command id for sendAppletData is not shown anywhere in the tree, so it is not sent. */
    public void sendAppletData(byte[] data) {
        commandNotKnown("sendAppletData");
    }

    /** The command id for requestGestureSettings is not shown anywhere in the tree, so it is not sent. */
    public void requestGestureSettings() {
        commandNotKnown("requestGestureSettings");
    }

    /** The command id for enterDfuMode is not shown anywhere in the tree, so it is not sent. */
    public void enterDfuMode(byte[] data) {
        commandNotKnown("enterDfuMode");
    }
}
