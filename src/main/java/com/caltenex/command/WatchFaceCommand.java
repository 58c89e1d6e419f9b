/*
 * Builds watch-face frames. Most go under command 0xB4, where the first payload byte selects the
 * operation and the rest carries arguments. A few queries use other command bytes (0x84, 0x29,
 * 0xA6, 0xBA), and setWatchFaceIndex uses 0x19 with a bare index byte. Several methods write
 * sub-command values as literals equal to constants here, so changing a constant does not reach
 * them. Ids and timestamps are packed with ByteUtils.toUint32Bytes, and the list and timestamp
 * builders return null on empty or unparsable input.
 */
package com.caltenex.command;

import com.caltenex.ble.conn.bean.CRPHisiliconWatchFaceLayoutInfo;
import com.caltenex.ble.conn.bean.CRPJieliWatchFaceLayoutInfo;
import com.caltenex.ble.conn.type.CRPPhotoWatchFaceDisplayMode;
import com.caltenex.ble.conn.type.CRPVideoWatchFaceDisplayMode;
import com.caltenex.ble.conn.type.CRPWatchFaceTimeStyle;
import com.caltenex.ble.conn.type.CRPWatchFaceType;
import util.ByteUtils;

import java.util.List;

public class WatchFaceCommand {

    private WatchFaceCommand() {
    }

    /**
     * Each value from here to watchFaceFullCmd appears as the first payload byte of a 0xB4 frame,
     * either by name or as an equal literal.
     */
    public static final int watchFaceQueryCmd = 0x1A;
    public static final int watchFaceSetCmd = 0x1B;
    public static final int watchFaceLayoutCmd = 0x1D;
    public static final int watchFaceTimeCmd = 0x1E;
    public static final int watchFaceTypeCmd = 0x1F;
    public static final int watchFaceStyleCmd = 0x22;
    public static final int watchFaceListCmd = 0x23;
    public static final int videoDisplayModeCmd = 0x21;
    public static final int photoDisplayModeCmd = 0x19;
    public static final int watchFaceFullCmd = 0x24;

    /**
     * These are named only by their numeric value. Several serve as first payload bytes, such as
     * 0x10 in queryWatchFaceList and 0x13 in setWatchFaceIds.
     */
    public static final int watchFaceNone = 0x00;
    public static final int watchFaceOne = 0x01;
    public static final int watchFaceTwo = 0x02;
    public static final int watchFaceFour = 0x04;
    public static final int watchFaceFive = 0x05;
    public static final int watchFaceSeven = 0x07;
    public static final int watchFaceSixteen = 0x10;
    public static final int watchFaceSeventeen = 0x11;
    public static final int watchFaceEighteen = 0x12;
    public static final int watchFaceNineteen = 0x13;
    public static final int watchFaceTwentyEight = 0x1C;

    /**
     * Equal to the payload 2 sent by queryWatchFaceSupport.
     */
    public static final int watchFaceSupportType = 0x02;
    /**
     * Equal to the first payload byte written by the 30-byte layout builder below.
     */
    public static final int jieliLayoutCmd = 0x26;
    public static final int valueZero = 0x00;
    public static final int valueOne = 0x01;
    public static final int valueTwo = 0x02;
    public static final int valueThree = 0x03;
    public static final int valueFour = 0x04;
    public static final int valueFive = 0x05;
    public static final int valueSix = 0x06;
    /**
     * These match the literals in queryWatchFaceStyle, queryWatchFaceSize, queryWatchFaceCustom,
     * setWatchFaceSelected and setWatchFaceTimestamp; only the timestamp list code is used by
     * name.
     */
    public static final int watchFaceStyleQuery = 0x20;
    public static final int watchFaceSizeQuery = 0x14;
    public static final int watchFaceCustomQuery = 0x15;
    public static final int watchFaceSelectCmd = 0x16;
    public static final int watchFaceTimestampCmd = 0x17;
    public static final int watchFaceTimestampListCmd = 0x18;

    /**
     * 查询表盘列表
     */
    public static byte[] queryWatchFaces() {
        // queryWatchFaceTime, queryWatchFaceDisplay, queryWatchFaceElements, queryWatchFacePhotos
        // and queryWatchFaceVideos build this same empty-payload frame.
        return FrameBuilder.buildFrame((byte) 0xB4, new byte[]{});
    }

    /**
     * 查询当前正在使用的表盘
     */
    public static byte[] queryCurrentWatchFace() {
        return FrameBuilder.buildFrame((byte) 0xB4, new byte[]{watchFaceEighteen});
    }

    /**
     * 查询表盘列表
     */
    public static byte[] queryWatchFaceList() {
        return FrameBuilder.buildFrame((byte) 0xB4, new byte[]{watchFaceSixteen});
    }

    /**
     * 查询表盘状态
     */
    public static byte[] queryWatchFaceState() {
        return FrameBuilder.buildFrame((byte) 0xB4, new byte[]{watchFaceNone});
    }

    /**
     * 查询表盘模式
     */
    public static byte[] queryWatchFaceConfig() {
        // Unlike its neighbours, this query and the layout query below use their own command bytes
        // and send no payload.
        return FrameBuilder.buildFrame((byte) 0x84, null);
    }

    /**
     * 查询表盘布局
     */
    public static byte[] queryWatchFaceLayout() {
        return FrameBuilder.buildFrame((byte) 0x29, null);
    }

    /**
     * 表盘模式开启
     */
    public static byte[] enableWatchFace() {
        return FrameBuilder.buildFrame((byte) 0xA6, new byte[]{watchFaceOne});
    }

    /**
     * 查询表盘配置
     */
    public static byte[] queryWatchFaceSettings() {
        return FrameBuilder.buildFrame((byte) 0xB4, new byte[]{watchFaceSeven});
    }

    /**
     * 查询表盘样式
     */
    public static byte[] queryWatchFaceStyle() {
        return FrameBuilder.buildFrame((byte) 0xB4, new byte[]{0x20});
    }

    /**
     * 查询表盘时间样式
     */
    public static byte[] queryWatchFaceTime() {
        return FrameBuilder.buildFrame((byte) 0xB4, new byte[]{});
    }

    /**
     * 查询表盘显示模式
     */
    public static byte[] queryWatchFaceDisplay() {
        return FrameBuilder.buildFrame((byte) 0xB4, new byte[]{});
    }

    /**
     * 查询表盘元素
     */
    public static byte[] queryWatchFaceElements() {
        return FrameBuilder.buildFrame((byte) 0xB4, new byte[]{});
    }

    /**
     * 查询照片表盘照片列表
     */
    public static byte[] queryWatchFacePhotos() {
        return FrameBuilder.buildFrame((byte) 0xB4, new byte[]{});
    }

    /**
     * 视频表盘视频列表
     */
    public static byte[] queryWatchFaceVideos() {
        return FrameBuilder.buildFrame((byte) 0xB4, new byte[]{});
    }

    /**
     * 查询表盘支持情况
     */
    public static byte[] queryWatchFaceSupport() {
        // The payload 2 equals watchFaceSupportType.
        return FrameBuilder.buildFrame((byte) 0xBA, new byte[]{2});
    }

    /**
     * 自定义表盘属性
     */
    public static byte[] queryWatchFaceCustom() {
        return FrameBuilder.buildFrame((byte) 0xB4, new byte[]{0x15});
    }

    /**
     * 查询默认表盘
     */
    public static byte[] queryWatchFaceDefault() {
        return FrameBuilder.buildFrame((byte) 0xB4, new byte[]{watchFaceQueryCmd});
    }

    /**
     * 查询表盘背景信息
     */
    public static byte[] queryWatchFaceBackground() {
        return FrameBuilder.buildFrame((byte) 0xB4, new byte[]{0x22});
    }

    /**
     * 查询表盘颜色
     */
    public static byte[] queryWatchFaceColor() {
        return FrameBuilder.buildFrame((byte) 0xB4, new byte[]{0x1C});
    }

    /**
     * 查询照片表盘
     */
    public static byte[] queryPhotoWatchFace() {
        // The two-byte payload is sub-command 0x1D (watchFaceLayoutCmd) followed by the photo
        // watch-face type value.
        return FrameBuilder.buildFrame((byte) 0xB4, new byte[]{watchFaceLayoutCmd, CRPWatchFaceType.PHOTO_WATCH_FACE.getValue()});
    }

    public static byte[] queryWatchFaceSize() {
        return FrameBuilder.buildFrame((byte) 0xB4, new byte[]{0x14});
    }


    /**
     * 选择的表盘id
     */
    public static byte[] setWatchFaceId(int id) {
        // The tag 0x04 is followed by the id from toUint32Bytes. The buffer leaves room for four
        // id bytes after the tag.
        byte[] faces = new byte[5];
        faces[0] = (byte) watchFaceFour;
        byte[] facesId = ByteUtils.toUint32Bytes(id);
        System.arraycopy(facesId, 0, faces, 1, facesId.length);
        return FrameBuilder.buildFrame((byte) 0xB4, faces);
    }

    /**
     * 设置当前表盘索引
     */
    public static byte[] setWatchFaceIndex(int id) {
        // Here 0x19 is the command byte itself, not a 0xB4 sub-command. The index is cut to one
        // byte, so 256 is sent as 0.
        return FrameBuilder.buildFrame((byte) 0x19, new byte[]{(byte) id});
    }

    /**
     * 设置当前表盘
     */
    public static byte[] setWatchFaceValue(int value) {
        byte[] values = new byte[2];
        // 0x1B equals watchFaceSetCmd; the value is cut to its low byte.
        values[0] = 0x1B;
        values[1] = (byte) value;
        return FrameBuilder.buildFrame((byte) 0xB4, values);
    }

    /**
     * 设置当前表盘启用
     */
    public static byte[] setWatchFaceEnabled(int id, boolean isEnabled) {
        // Enabling adds a sixth byte, 0x01, after the tag 0x11 and the four id bytes. Disabling
        // sends only those five bytes, with no trailing flag.
        byte[] v = new byte[isEnabled ? 6 : 5];
        v[0] = 0x11;
        byte[] vb = ByteUtils.toUint32Bytes(id);
        System.arraycopy(vb, 0, v, 1, vb.length);
        if (isEnabled) {
            v[5] = 0x01;
        }
        return FrameBuilder.buildFrame((byte) 0xB4, v);
    }

    /**
     * 设置视频表盘类型
     */
    public static byte[] setWatchFaceVideoType(CRPWatchFaceType videoType) {
        return FrameBuilder.buildFrame((byte) 0xB4, new byte[]{0x23, videoType.getValue()});
    }

    /**
     * 选择使用的表盘类型
     */
    public static byte[] setWatchFaceSelected(CRPWatchFaceType type) {
        return FrameBuilder.buildFrame((byte) 0xB4, new byte[]{0x16, type.getValue()});
    }

    /**
     * 设置海思表盘布局
     */
    public static byte[] setHisiliconLayout(CRPHisiliconWatchFaceLayoutInfo layoutInfo) {
        byte watchFaceTypeValue = layoutInfo.getWatchFaceType().getValue();

        // Each coordinate uses only the first two bytes returned by ByteUtils.toBytes, kept in the
        // order it returns them.
        byte[] xBytes = ByteUtils.toBytes(layoutInfo.getX());
        byte xLsb = xBytes[0];
        byte xHsb = xBytes[1];

        byte[] yBytes = ByteUtils.toBytes(layoutInfo.getY());
        byte yLsb = yBytes[0];
        byte yHsb = yBytes[1];

        byte timeTopContentValue = (byte) layoutInfo.getTimeTopContent();
        byte timeBottomContentValue = (byte) layoutInfo.getTimeBottomContent();

        int textColor = layoutInfo.getTextColor();
        // The colour int is split most significant byte first: 0x11223344 goes out as 0x11, 0x22,
        // 0x33, 0x44 in bytes 8 to 11.
        byte watchFaceColorRed = (byte) ((textColor >> 24) & 0xFF);
        byte watchFaceColorGreen = (byte) ((textColor >> 16) & 0xFF);
        byte watchFaceColorBlue = (byte) ((textColor >> 8) & 0xFF);
        byte watchFaceColorAlpha = (byte) (textColor & 0xFF);

        // Twelve bytes: sub-command 0x1E (watchFaceTimeCmd), type, x in two bytes, y in two bytes,
        // top and bottom content bytes, then four colour bytes.
        byte[] watchFaceLayoutBytes = new byte[12];
        watchFaceLayoutBytes[0] = (byte) watchFaceTimeCmd;
        watchFaceLayoutBytes[1] = watchFaceTypeValue;
        watchFaceLayoutBytes[2] = xLsb;
        watchFaceLayoutBytes[3] = xHsb;
        watchFaceLayoutBytes[4] = yLsb;
        watchFaceLayoutBytes[5] = yHsb;
        watchFaceLayoutBytes[6] = timeTopContentValue;
        watchFaceLayoutBytes[7] = timeBottomContentValue;
        watchFaceLayoutBytes[8] = watchFaceColorRed;
        watchFaceLayoutBytes[9] = watchFaceColorGreen;
        watchFaceLayoutBytes[10] = watchFaceColorBlue;
        watchFaceLayoutBytes[11] = watchFaceColorAlpha;

        return FrameBuilder.buildFrame((byte) 0xB4, watchFaceLayoutBytes);
    }

    /**
     * 设置杰里表盘布局
     */
    public static byte[] setJieliLayout(CRPJieliWatchFaceLayoutInfo layoutInfo) {
        // A fixed 30 bytes: header {0x26, 0x03, type}, pointer flag at 3, display-mode slot at 4,
        // photo-index slot at 5, colour at 6 to 9, then five bytes per element from 10. That holds
        // exactly four elements. Fewer leave zeros at the end, and a fifth would run past the
        // buffer and throw ArrayIndexOutOfBoundsException.
        byte[] watchFaceLayoutBytes = new byte[30];
        watchFaceLayoutBytes[0] = 0x26;
        watchFaceLayoutBytes[1] = 0x03;

        CRPWatchFaceType watchFaceType = layoutInfo.getWatchFaceType();
        byte watchFaceTypeValue = watchFaceType.getValue();
        watchFaceLayoutBytes[2] = watchFaceTypeValue;

        int index = 3;
        byte displayPointer = layoutInfo.isShowPointer() ? (byte) 0x01 : (byte) 0x00;
        watchFaceLayoutBytes[index] = displayPointer;
        index++;

        // Each branch advances index by two, so the colour always starts at byte 6 whether or not
        // the slots are filled.
        switch (watchFaceType) {
            case PHOTO_WATCH_FACE:
                // 照片显示模式
                CRPPhotoWatchFaceDisplayMode photoDisplayMode = layoutInfo.getPhotoDisplayMode();
                byte photoDisplayModeValue = photoDisplayMode.getValue();
                watchFaceLayoutBytes[index] = photoDisplayModeValue;
                index++;

                // 固定照片索引
                watchFaceLayoutBytes[index] = layoutInfo.getFixedPhotoIndex();
                index++;
                break;
            case VIDEO_WATCH_FACE:
                // 视频动图模式，跳过固定照片索引位
                CRPVideoWatchFaceDisplayMode videoDisplayMode = layoutInfo.getVideoDisplayMode();
                byte videoDisplayModeValue = videoDisplayMode.getValue();
                watchFaceLayoutBytes[index] = videoDisplayModeValue;
                index += 2;
                break;
            default:
                // 显示模式和照片索引位留空
                index += 2;
                break;
        }

        // 颜色
        int elementColor = layoutInfo.getElementColor();
        // Same most-significant-first split as the 12-byte layout: 0xAABBCCDD fills bytes 6 to 9
        // with 0xAA, 0xBB, 0xCC, 0xDD.
        watchFaceLayoutBytes[index] = (byte) ((elementColor >> 24) & 0xFF);
        index++;
        watchFaceLayoutBytes[index] = (byte) ((elementColor >> 16) & 0xFF);
        index++;
        watchFaceLayoutBytes[index] = (byte) ((elementColor >> 8) & 0xFF);
        index++;
        watchFaceLayoutBytes[index] = (byte) (elementColor & 0xFF);
        index++;

        // 元素类型、x、y
        CRPJieliWatchFaceLayoutInfo.ElementBean[] elementList = layoutInfo.getElementArray();
        // Elements are written in array order, and a null array throws NullPointerException. Each
        // coordinate takes the first two bytes from ByteUtils.toBytes.
        for (CRPJieliWatchFaceLayoutInfo.ElementBean element : elementList) {
            // 元素类型
            byte type = element.getType();
            watchFaceLayoutBytes[index] = type;
            index++;

            // x
            short x = element.getX();
            byte[] xBytes = ByteUtils.toBytes(x);
            watchFaceLayoutBytes[index] = xBytes[0];
            index++;
            watchFaceLayoutBytes[index] = xBytes[1];
            index++;

            // y
            short y = element.getY();
            byte[] yBytes = ByteUtils.toBytes(y);
            watchFaceLayoutBytes[index] = yBytes[0];
            index++;
            watchFaceLayoutBytes[index] = yBytes[1];
            index++;
        }

        return FrameBuilder.buildFrame((byte) 0xB4, watchFaceLayoutBytes);
    }

    /**
     * 照片显示方式
     */
    public static byte[] setPhotoDisplayMode(CRPPhotoWatchFaceDisplayMode mode) {
        // Sub-command 0x19 equals photoDisplayModeCmd; the same value is the command byte of
        // setWatchFaceIndex.
        return FrameBuilder.buildFrame((byte) 0xB4, new byte[]{0x19, mode.getValue()});
    }

    /**
     * 视频显示模式
     */
    public static byte[] setVideoDisplayMode(CRPVideoWatchFaceDisplayMode mode) {
        // 0x21 equals videoDisplayModeCmd.
        return FrameBuilder.buildFrame((byte) 0xB4, new byte[]{0x21, mode.getValue()});
    }

    /**
     * 设置表盘类型
     */
    public static byte[] setWatchFaceType(CRPWatchFaceType type) {
        // 0x1F equals watchFaceTypeCmd.
        return FrameBuilder.buildFrame((byte) 0xB4, new byte[]{0x1F, type.getValue()});
    }


    /**
     * 设置表盘样式
     */
    public static byte[] setWatchFaceTimeStyle(CRPWatchFaceType type, CRPWatchFaceTimeStyle style) {
        // Three-byte payload: sub-command 0x24 (watchFaceFullCmd), then watch-face type, then time
        // style.
        return FrameBuilder.buildFrame((byte) 0xB4, new byte[]{0x24, type.getValue(), style.getValue()});
    }


    /**
     * 设置表盘时间戳
     */
    public static byte[] setWatchFaceTimestamp(String timestamp) {
        // Tag 0x17 (watchFaceTimestampCmd), followed by four bytes for the timestamp from
        // toUint32Bytes.
        byte[] v = new byte[5];
        v[0] = 0x17;

        // The string must be a decimal integer. "12345" parses, while null, blank or "12.5" throws
        // NumberFormatException, which is caught, printed and turned into a null return; any other
        // exception here is handled the same way.
        try {
            long timestampL = Long.parseLong(timestamp);
            byte[] vb = ByteUtils.toUint32Bytes(timestampL);
            System.arraycopy(vb, 0, v, 1, vb.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return FrameBuilder.buildFrame((byte) 0xB4, v);
    }

    /**
     * 选择的表盘id列表
     */
    public static byte[] setWatchFaceTimestamps(List<String> timestamps) {
        if (timestamps == null || timestamps.isEmpty()) {
            return null;
        }

        // Layout: tag 0x18, the entry count, then four bytes per entry at offset 2 + 4i, so three
        // timestamps give 14 bytes. The count byte is the size cut to eight bits, so 256 entries
        // would report 0.
        byte[] values = new byte[timestamps.size() * 4 + 2];
        values[0] = watchFaceTimestampListCmd;
        values[1] = (byte) timestamps.size();
        // One unparsable entry discards the whole list and returns null rather than a partial
        // frame.
        try {
            for (int i = 0; i < timestamps.size(); i++) {
                long timestampL = Long.parseLong(timestamps.get(i));
                byte[] timestampsBytes = ByteUtils.toUint32Bytes(timestampL);
                System.arraycopy(timestampsBytes, 0, values, i * 4 + 2, timestampsBytes.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return FrameBuilder.buildFrame((byte) 0xB4, values);
    }

    /**
     * 选择的表盘id列表
     */
    public static byte[] setWatchFaceIds(int[] ids) {
        if (ids == null || ids.length < 1) {
            return null;
        }

        // Same layout as the timestamp list but with tag 0x13 (watchFaceNineteen): two ids give 10
        // bytes, with id i at offset 2 + 4i.
        byte[] values = new byte[ids.length * 4 + 2];
        values[0] = watchFaceNineteen;
        values[1] = (byte) ids.length;
        for (int i = 0; i < ids.length; i++) {
            byte[] idsBytes = ByteUtils.toUint32Bytes(ids[i]);
            System.arraycopy(idsBytes, 0, values, i * 4 + 2, idsBytes.length);
        }
        return FrameBuilder.buildFrame((byte) 0xB4, values);
    }

}
