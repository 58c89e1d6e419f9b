/*
 * Serializes up to three SOS messages into one fixed-size frame under code -75. querySos and
 * querySosStatus each send an empty payload under code -69.
 */
package com.caltenex.command;

import android.text.TextUtils;

import com.caltenex.ble.conn.bean.CRPSosInfo;
import util.ByteUtils;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 第一条数据长度   1
 * 第一条数据      35
 * 第二条数据长度    1
 * 第二条数据       35
 * 第三条数据长度    1
 * 第三条 数据      35
 */
public class SosCommand {

    public static final byte SOS_TYPE = 0x08;

    private static final int MAX_SOS_MESSAGES = 3;
    private static final int MAX_SOS_LENGTH = 35;

    private static final byte SOS_FLAG_OFF = 0;
    private static final byte SOS_FLAG_ON = 1;

    private SosCommand() {
    }

    public static byte[] querySos() {
        return FrameBuilder.buildFrame(-69, new byte[]{});
    }

    public static byte[] setSosInfo(CRPSosInfo sosInfo) {
        // A null info, a null list or an empty list gives null, so nothing is sent.
        if (sosInfo == null || sosInfo.getMsgList() == null || sosInfo.getMsgList().isEmpty()) {
            return null;
        }

        // 109 bytes: a flag byte, then three 36-byte slots. Each slot holds a length byte and up
        // to 35 message bytes (1 + 3 × 36 = 109).
        byte[] content = new byte[109];
        content[0] = SOS_FLAG_ON;
        List<String> msgList = sosInfo.getMsgList();
        for (int i = 0; i < msgList.size(); i++) {
            // Entries past the third are skipped. An empty entry leaves its slot zeroed, so later
            // messages stay at their fixed offsets.
            if (MAX_SOS_MESSAGES > i) {
                String msg = msgList.get(i);
                if (TextUtils.isEmpty(msg)) {
                    continue;
                }

                byte[] sosContent = ByteUtils.truncateBytes(msg, MAX_SOS_LENGTH, StandardCharsets.UTF_8);

                // Slots start at 1 for i=0, 37 for i=1 and 73 for i=2; the text begins one byte
                // after the slot's length byte.
                int position = i * 36 + 1;
                content[position] = (byte) sosContent.length;
                System.arraycopy(sosContent, 0, content, position + 1, sosContent.length);
            }
        }

        return FrameBuilder.buildFrame(-75, content);
    }

    public static byte[] querySosStatus(boolean isOpen) {
        return FrameBuilder.buildFrame(-69, new byte[]{});
    }

}
